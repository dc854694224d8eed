/*
 * Lets the user pick images and videos from the device media store in a three-column grid with an
 * image tab and a video tab. The constructor registers a multiple-permission request and builds a
 * MediaStoreObserver. onCreate wires the buttons, attaches MediaAdapter, selects the image tab,
 * then either loads media or asks for permission, and registers the observer for both image and
 * video content. Chosen items are kept in two ordered sets, one per media type, and their combined
 * size drives the done button's label and state.
 */
package com.example.veyra;

import android.content.ContentResolver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import unnamed.ActionDispatcher;
import unnamed.ForwardingCallback;
import unnamed.MediaAdapter;
import unnamed.MediaPickerClickListener;
import unnamed.MediaStoreObserver;
import unnamed.RuntimeSupport;

public final class MediaPickerActivity extends AppCompatActivity {
   public RecyclerView mediaGrid;
   public TextView mediaPickerStatus;
   public TextView doneButton;
   public TextView tabImage;
   public TextView tabVideo;
   public View indicatorImage;
   public View indicatorVideo;
   public final MediaAdapter mediaAdapter = new MediaAdapter(this);
   public final ArrayList loadedItems = new ArrayList<>();
   public final ArrayList pendingItems = new ArrayList<>();
   /**
    * LinkedHashSet keeps picks in the order they were added and ignores a repeat of the same
    * entry; both sets feed the total in updateDoneButton.
    */
   public final LinkedHashSet selectedImageUris = new LinkedHashSet<>();
   public final LinkedHashSet selectedVideoUris = new LinkedHashSet<>();
   /**
    * 0 is the image tab and 1 the video tab, as selectTab styles them.
    */
   public int selectedTab;
   public final ActivityResultLauncher<String[]> permissionLauncher;
   public final MediaStoreObserver mediaObserver;
   public static final String[] requiredPermissions;

   public MediaPickerActivity() {
      // Registering in the constructor meets the library rule that registerForActivityResult be
      // called before the activity is started; the result goes to a ForwardingCallback built with
      // index 13.
      ActivityResultLauncher<String[]> launcher = this.registerForActivityResult(
         new ActivityResultContracts.RequestMultiplePermissions(),
         new ForwardingCallback(this, 13)
      );
      RuntimeSupport.checkNotNullValue(launcher, "registerForActivityResult(...)");
      this.permissionLauncher = launcher;
      Handler handler = new Handler(Looper.getMainLooper());
      // Built with a main-looper Handler; onCreate registers it for both media collections.
      this.mediaObserver = new MediaStoreObserver(this, handler);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_media_picker);
      this.mediaGrid = (RecyclerView)this.findViewById(R.id.mediaGrid);
      this.mediaPickerStatus = (TextView)this.findViewById(R.id.mediaPickerStatus);
      this.doneButton = (TextView)this.findViewById(R.id.doneBtn);
      this.tabImage = (TextView)this.findViewById(R.id.tabImage);
      this.tabVideo = (TextView)this.findViewById(R.id.tabVideo);
      this.indicatorImage = this.findViewById(R.id.indicatorImage);
      this.indicatorVideo = this.findViewById(R.id.indicatorVideo);
      TextView backButton = (TextView)this.findViewById(R.id.backBtn);
      backButton.setOnClickListener(new MediaPickerClickListener(this, 0));
      TextView button = this.doneButton;
      if (button == null) {
         RuntimeSupport.throwUninitialized("doneBtn");
         throw null;
      } else {
         button.setOnClickListener(new MediaPickerClickListener(this, 1));
         button = this.tabImage;
         if (button == null) {
            RuntimeSupport.throwUninitialized("tabImage");
            throw null;
         } else {
            button.setOnClickListener(new MediaPickerClickListener(this, 2));
            button = this.tabVideo;
            if (button == null) {
               RuntimeSupport.throwUninitialized("tabVideo");
               throw null;
            } else {
               button.setOnClickListener(new MediaPickerClickListener(this, 3));
               RecyclerView grid = this.mediaGrid;
               if (grid == null) {
                  RuntimeSupport.throwUninitialized("grid");
                  throw null;
               } else {
                  grid.setLayoutManager(new GridLayoutManager(this, 3));
                  grid = this.mediaGrid;
                  if (grid == null) {
                     RuntimeSupport.throwUninitialized("grid");
                     throw null;
                  } else {
                     grid.setAdapter(this.mediaAdapter);
                     // Runs while both sets are still empty, so the button starts disabled, dimmed
                     // and without a count.
                     this.updateDoneButton();
                     // Selecting tab 0 styles both tabs and itself calls loadMedia.
                     this.selectTab(0);
                     // Load at once if any media permission is already granted, otherwise ask for them.
                     boolean granted = false;
                     for (String permission : requiredPermissions) {
                        // 0 is PackageManager.PERMISSION_GRANTED, and the first granted permission
                        // ends the loop, so on API 33 and above either media permission alone is
                        // enough to start a load.
                        if (ContextCompat.checkSelfPermission(this, permission) == 0) {
                           this.loadMedia();
                           granted = true;
                           break;
                        }
                     }

                     if (!granted) {
                        // With none granted, all required permissions are requested together and
                        // the answer goes to the callback registered in the constructor.
                        this.permissionLauncher.launch(requiredPermissions);
                     }
                     ContentResolver resolver = this.getContentResolver();
                     // Passing true also reports changes under descendant URIs of each collection.
                     resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this.mediaObserver);
                     this.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, this.mediaObserver);
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // One unregister call detaches the observer from both URIs it was registered on.
      this.getContentResolver().unregisterContentObserver(this.mediaObserver);
   }

   /**
    * Any value other than 0 or 1 leaves both labels in the unselected color and both indicators
    * cleared.
    */
   public final void selectTab(int tab) {
      this.selectedTab = tab;
      TextView label = this.tabImage;
      if (label == null) {
         RuntimeSupport.throwUninitialized("tabImage");
         throw null;
      } else {
         label.setTextColor(tab == 0 ? -16525880 : -10853262);
         label = this.tabVideo;
         if (label == null) {
            RuntimeSupport.throwUninitialized("tabVideo");
            throw null;
         } else {
            label.setTextColor(tab == 1 ? -16525880 : -10853262);
            View indicator = this.indicatorImage;
            if (indicator == null) {
               RuntimeSupport.throwUninitialized("indicatorImage");
               throw null;
            } else {
               indicator.setBackgroundColor(tab == 0 ? -16525880 : 0);
               indicator = this.indicatorVideo;
               if (indicator == null) {
                  RuntimeSupport.throwUninitialized("indicatorVideo");
                  throw null;
               } else {
                  indicator.setBackgroundColor(tab == 1 ? -16525880 : 0);
                  // The grid now reads the other tab's list.
                  this.mediaAdapter.notifyDataSetChanged();
                  // Every tab switch starts a fresh load.
                  this.loadMedia();
               }
            }
         }
      }
   }

   public final void loadMedia() {
      // The load runs through RuntimeSupport.launchTask with an ActionDispatcher built from this
      // activity and index 9.
      RuntimeSupport.launchTask(31, null, new ActionDispatcher(this, 9));
   }

   public final void updateDoneButton() {
      // The total spans both tabs: 2 images and 1 video give 完成(3), an enabled button and full
      // alpha, while 0 in both gives plain 完成, a disabled button and alpha 0.5.
      int imageCount = this.selectedImageUris.size();
      int total = imageCount + this.selectedVideoUris.size();
      TextView button = this.doneButton;
      if (button == null) {
         RuntimeSupport.throwUninitialized("doneBtn");
         throw null;
      } else {
         StringBuilder builder = new StringBuilder();
         String label;
         if (total > 0) {
            label = "完成(" + total + ')';
         } else {
            label = "完成";
         }

         button.setText(builder.append(label).toString());
         button = this.doneButton;
         if (button == null) {
            RuntimeSupport.throwUninitialized("doneBtn");
            throw null;
         } else {
            button.setEnabled(total > 0);
            button = this.doneButton;
            if (button == null) {
               RuntimeSupport.throwUninitialized("doneBtn");
               throw null;
            } else {
               float alpha;
               if (total > 0) {
                  alpha = 1.0F;
               } else {
                  alpha = 0.5F;
               }

               button.setAlpha(alpha);
            }
         }
      }
   }

   static {
      String[] permissions;
      // API 33 and above use separate image and video read permissions; older releases request the
      // single external storage read permission instead.
      if (Build.VERSION.SDK_INT >= 33) {
         permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
      } else {
         permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
      }

      requiredPermissions = permissions;
   }
}
