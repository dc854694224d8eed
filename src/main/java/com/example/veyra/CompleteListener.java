/*
 * Receives the end of one Media3 export. On success or failure it first removes its own
 * Transformer from the activity's activeTranscoders list, holding that list's lock. On success it
 * passes the output file to the callback. On failure it deletes the file and passes null.
 */
package com.example.veyra;

import androidx.media3.transformer.Composition;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;

import java.io.File;

import unnamed.CreatePostImageCallback;

public final class CompleteListener implements Transformer.Listener {
   public final CreatePostActivity activity;
   public final Transformer transformer;
   public final File outputFile;
   public final CreatePostImageCallback callback;

   public CompleteListener(CreatePostActivity activity, CreatePostImageCallback callback, File outputFile, Transformer transformer) {
      this.activity = activity;
      this.callback = callback;
      this.outputFile = outputFile;
      this.transformer = transformer;
   }

   @Override()
   public final void onCompleted(@org.jetbrains.annotations.NotNull()
   androidx.media3.transformer.Composition composition, @org.jetbrains.annotations.NotNull()
   androidx.media3.transformer.ExportResult exportResult) {
      // This is the same lock onDestroy holds while it cancels and clears the list, so this
      // removal cannot interleave with that loop.
      synchronized (activity.activeTranscoders) {
         activity.activeTranscoders.remove(transformer);
      }
      callback.invoke(outputFile);
   }

   @Override()
   public final void onError(@org.jetbrains.annotations.NotNull()
   androidx.media3.transformer.Composition composition, @org.jetbrains.annotations.NotNull()
   androidx.media3.transformer.ExportResult exportResult, @org.jetbrains.annotations.NotNull()
   androidx.media3.transformer.ExportException exportException) {
      synchronized (activity.activeTranscoders) {
         activity.activeTranscoders.remove(transformer);
      }
      exportException.getMessage();
      // The partial output is removed before failure is reported, so a later export that uses the
      // same cache file name does not find stale data.
      outputFile.delete();
      callback.invoke(null);
   }
}
