/*
 * Downloads a remote image or video through Glide's download-only request, copies it into the
 * shared Pictures or Movies album, and reports the outcome on the UI thread. kind 0 selects the
 * image path, and any other value selects the video path. Both paths take a file extension from
 * the URL and map it to a MIME type. On API 29 and above they write through a pending MediaStore
 * entry; older versions write a file under the public directory and ask the media scanner to index
 * it. invoke blocks until the download completes, and any failure is captured and handed to
 * SaveResultToast instead of being thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class MediaSaver implements Function0 {
   /**
    * 0 means image, and any other value means video; see the switch in invoke.
    */
   public final int kind;
   public final Activity activity;
   public final String sourceUrl;

   public MediaSaver(Activity activity, int kind, String sourceUrl) {
      this.kind = kind;
      this.activity = activity;
      this.sourceUrl = sourceUrl;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // Save an image into the public pictures album
            Activity activity = this.activity;
            String sourceUrl = this.sourceUrl;
            Unit unit = Unit.INSTANCE;
            String extension = "jpg";
            Object result;
            try {
               // submit starts the download and get blocks until the file is available, throwing
               // on failure; the outer catch turns that into a failed result.
               com.bumptech.glide.request.FutureTarget future = com.bumptech.glide.Glide.with(activity.getApplicationContext()).downloadOnly().load(sourceUrl).submit();
               File downloaded = (File) future.get();
               // The whole image is read into memory because it is written in one call below,
               // whereas the video path streams from the file.
               byte[] bytes = MiscUtils.readFileBytes(downloaded);
               // The lowercased extension of the path before the first '?' replaces the default "jpg"
               // only when it exactly equals one of the listed values. Anything else keeps "jpg".
               String candidate = DefaultStringUtils.defaultIfEmpty(StringsKt.substringAfterLast(DefaultStringUtils.substringBefore(sourceUrl, '?'), '.', ""), "").toLowerCase(Locale.ROOT);
               // For example, "a/b.PNG?x=1" gives "png", while "a.b/photo" gives "b/photo", which
               // is not listed, so "jpg" stays.
               if (!SetsKt.setOf(new String[]{"jpg", "jpeg", "png", "webp", "gif"}).contains(candidate)) {
                  candidate = null;
               }
               if (candidate != null) {
                  extension = candidate;
               }

               String mimeType;
               // Only gif, png and webp get their own type; jpg and jpeg both fall through to
               // image/jpeg.
               switch (extension) {
                  case "gif":
                     mimeType = "image/gif";
                     break;
                  case "png":
                     mimeType = "image/png";
                     break;
                  case "webp":
                     mimeType = "image/webp";
                     break;
                  default:
                     mimeType = "image/jpeg";
                     break;
               }

               // The name is a fixed prefix, the current epoch milliseconds and the chosen
               // extension.
               String displayName = "水灵_" + System.currentTimeMillis() + "." + extension;
               ContentResolver contentResolver = activity.getContentResolver();
               // From API 29 the file goes through MediaStore with a relative path, and earlier
               // versions write straight into the public Pictures directory.
               if (Build.VERSION.SDK_INT >= 29) {
                  // Insert as a pending MediaStore entry, then publish it once written
                  ContentValues values = new ContentValues();
                  values.put("_display_name", displayName);
                  values.put("mime_type", mimeType);
                  values.put("relative_path", Environment.DIRECTORY_PICTURES + "/水灵");
                  // is_pending 1 keeps the entry hidden from other apps while its bytes are
                  // written; it is cleared after the write.
                  values.put("is_pending", 1);
                  Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                  // A null Uri here, or a null stream below, throws, and the outer catch records
                  // that as a failure.
                  if (uri == null) {
                     throw new IllegalStateException("无法创建相册条目");
                  }

                  OutputStream output = contentResolver.openOutputStream(uri);
                  if (output == null) {
                     throw new IllegalStateException("无法写入相册");
                  }

                  // On a write error the stream is closed through RuntimeSupport.closeFinally and
                  // the error rethrown; on success it is closed just after.
                  try {
                     output.write(bytes);
                  } catch (Throwable e) {
                     RuntimeSupport.closeFinally(output, e);
                     throw e;
                  }
                  output.close();
                  // Clearing values leaves only is_pending 0 in the update, which publishes the
                  // entry; result becomes the row count returned by update rather than Unit.
                  values.clear();
                  values.put("is_pending", 0);
                  result = contentResolver.update(uri, values, null, null);
               } else {
                  File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "水灵");
                  // The return value of mkdirs is ignored; if the directory is missing, the
                  // FileOutputStream below throws and the save is reported as failed.
                  directory.mkdirs();
                  File target = new File(directory, displayName);
                  FileOutputStream output = new FileOutputStream(target);
                  try {
                     output.write(bytes);
                  } catch (Throwable e) {
                     RuntimeSupport.closeFinally(output, e);
                     throw e;
                  }
                  output.close();
                  // The scan lets gallery apps see the file; the null callback means completion is
                  // not awaited.
                  MediaScannerConnection.scanFile(activity, new String[]{target.getAbsolutePath()}, new String[]{mimeType}, null);
                  result = unit;
               }
            } catch (Throwable e) {
               // createFailure wraps the throwable, so SaveResultToast receives a failure value in
               // place of a success value.
               result = ResultKt.createFailure(e);
            }

            // runOnUiThread shows the report on the main thread whatever thread invoke ran on; 0
            // marks an image save.
            activity.runOnUiThread(new SaveResultToast(result, 0, activity));
            return unit;
         }
         // Any kind other than 0 lands here.
         default: {
            // Save a video into the public movies album
            Activity activity = this.activity;
            String sourceUrl = this.sourceUrl;
            Unit unit = Unit.INSTANCE;
            String extension = "mp4";
            Object result;
            try {
               com.bumptech.glide.request.FutureTarget future = com.bumptech.glide.Glide.with(activity.getApplicationContext()).downloadOnly().load(sourceUrl).submit();
               // The video is not read into memory; it is streamed from this downloaded file
               // below.
               File downloaded = (File) future.get();
               String candidate = DefaultStringUtils.defaultIfEmpty(StringsKt.substringAfterLast(DefaultStringUtils.substringBefore(sourceUrl, '?'), '.', ""), "").toLowerCase(Locale.ROOT);
               // Same extension rule as the image path with a video list; for example "clip.MOV"
               // gives "mov", and anything unlisted keeps "mp4".
               if (!SetsKt.setOf(new String[]{"mp4", "mov", "webm", "3gp"}).contains(candidate)) {
                  candidate = null;
               }
               if (candidate != null) {
                  extension = candidate;
               }

               String mimeType;
               // mp4 and any other extension map to video/mp4.
               switch (extension) {
                  case "3gp":
                     mimeType = "video/3gpp";
                     break;
                  case "mov":
                     mimeType = "video/quicktime";
                     break;
                  case "webm":
                     mimeType = "video/webm";
                     break;
                  default:
                     mimeType = "video/mp4";
                     break;
               }

               String displayName = "水灵_" + System.currentTimeMillis() + "." + extension;
               ContentResolver contentResolver = activity.getContentResolver();
               if (Build.VERSION.SDK_INT >= 29) {
                  // Insert as a pending MediaStore entry, then publish it once written
                  ContentValues values = new ContentValues();
                  values.put("_display_name", displayName);
                  values.put("mime_type", mimeType);
                  // Same named subfolder as images, but under the Movies directory.
                  values.put("relative_path", Environment.DIRECTORY_MOVIES + "/水灵");
                  values.put("is_pending", 1);
                  Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                  if (uri == null) {
                     throw new IllegalStateException("无法创建相册条目");
                  }

                  OutputStream output = contentResolver.openOutputStream(uri);
                  if (output == null) {
                     throw new IllegalStateException("无法写入相册");
                  }

                  // Nested closes: on a copy error the input is closed first, then the outer catch
                  // closes the output; on success the input closes before the output.
                  try {
                     FileInputStream input = new FileInputStream(downloaded);
                     try {
                        MiscUtils.copyStream(input, output);
                     } catch (Throwable e) {
                        RuntimeSupport.closeFinally(input, e);
                        throw e;
                     }
                     input.close();
                  } catch (Throwable e) {
                     RuntimeSupport.closeFinally(output, e);
                     throw e;
                  }
                  output.close();
                  values.clear();
                  values.put("is_pending", 0);
                  result = contentResolver.update(uri, values, null, null);
               } else {
                  File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "水灵");
                  directory.mkdirs();
                  File target = new File(directory, displayName);
                  // The input opens before the target file is created, so an unreadable download
                  // fails before an empty target file exists.
                  FileInputStream input = new FileInputStream(downloaded);
                  try {
                     FileOutputStream output = new FileOutputStream(target);
                     try {
                        MiscUtils.copyStream(input, output);
                     } catch (Throwable e) {
                        RuntimeSupport.closeFinally(output, e);
                        throw e;
                     }
                     output.close();
                  } catch (Throwable e) {
                     RuntimeSupport.closeFinally(input, e);
                     throw e;
                  }
                  input.close();
                  MediaScannerConnection.scanFile(activity, new String[]{target.getAbsolutePath()}, new String[]{mimeType}, null);
                  result = unit;
               }
            } catch (Throwable e) {
               result = ResultKt.createFailure(e);
            }

            // 1 marks a video save for SaveResultToast.
            activity.runOnUiThread(new SaveResultToast(result, 1, activity));
            return unit;
         }
      }
   }
}
