/*
 * Drives one image load through numbered states guarded by requestLock. begin fails at once for a
 * null model, redelivers an already finished resource, or moves to waiting for size; the size
 * comes straight from width and height or later through the target's getSize callback. onSizeReady
 * then asks the engine to load. handleResourceReady checks a delivered resource and hands it to
 * onResourceReady or onLoadFailed, which run the request listeners before the target. clear
 * cancels the engine handle and releases the resource, and isCallingCallbacks stops begin and
 * clear from running inside callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class SingleRequest implements Request2, SizeReadyCallback {
   /**
    * True when the GlideRequest tag is loggable at level 2, Android's VERBOSE. It gates the timing
    * calls below.
    */
   public static final boolean LOGGABLE = Log.isLoggable("GlideRequest", 2);
   public Drawable errorDrawable;
   public Poolable resource;
   /**
    * The handle returned by engine.load. It is nulled on completion, failure and cancel, so
    * cancelLoad acts only on a live load.
    */
   public RnfComposite2 loadStatus;
   /**
    * Set only while listener and target callbacks run. begin, clear and cancelLoad throw while it
    * is true.
    */
   public boolean isCallingCallbacks;
   public Drawable fallbackDrawable;
   /**
    * The size actually sent to the engine: width and height scaled by sizeMultiplier, or the raw
    * values for a null model.
    */
   public int overrideWidth;
   public int overrideHeight;
   public Drawable placeholderDrawable;
   public final ReleaseGuard stateVerifier;
   public final Object requestLock;
   public final Context context;
   public final ImageContext glideContext;
   public final Object model;
   public final Class transcodeClass;
   public final RequestConfig requestOptions;
   public final int width;
   public final int height;
   public final Priority priority;
   public final ImageTarget target;
   public final ResultListener singleRequestListener;
   public final List requestListeners;
   public final TreeNode2 coordinator;
   public volatile ResourceEngine engine;
   public final TransitionProvider transitionFactory;
   public final Executor callbackExecutor;
   // 1 pending, 2 running, 3 waiting for size, 4 complete, 5 failed, 6 cleared
   public int status;
   /**
    * Created only when the bitmap pool's type map has an AtomicHelper key. The exception captures
    * the stack at construction.
    */
   public RuntimeException origin;

   public SingleRequest(Context context, ImageContext glideContext, Object requestLock, Object model, Class transcodeClass,
         RequestConfig requestOptions, int width, int height, Priority priority, ImageTarget target,
         ResultListener singleRequestListener, ArrayList requestListeners, TreeNode2 coordinator, ResourceEngine engine,
         TransitionProvider transitionFactory, Executor callbackExecutor) {
      if (LOGGABLE) {
         String.valueOf(this.hashCode());
      }

      this.stateVerifier = new ReleaseGuard();
      this.requestLock = requestLock;
      this.context = context;
      this.glideContext = glideContext;
      this.model = model;
      this.transcodeClass = transcodeClass;
      this.requestOptions = requestOptions;
      this.width = width;
      this.height = height;
      this.priority = priority;
      this.target = target;
      this.singleRequestListener = singleRequestListener;
      this.requestListeners = requestListeners;
      this.coordinator = coordinator;
      this.engine = engine;
      this.transitionFactory = transitionFactory;
      this.callbackExecutor = callbackExecutor;
      // Every request starts pending.
      this.status = 1;
      if (this.origin == null && ((Map) glideContext.bitmapPool.typeMap).containsKey(AtomicHelper.class)) {
         this.origin = new RuntimeException("Glide request origin trace");
      }
   }

   /**
    * Called from handleResourceReady with requestLock held. Status and resource are stored before
    * any callback, so isComplete already returns true inside them. The coordinator is told first,
    * then the request listeners in list order, then singleRequestListener, then the target.
    */
   public final void onResourceReady(Poolable resource, Object result, int dataSource) {
      TreeNode2 coordinator = this.coordinator;
      if (coordinator != null) {
         coordinator.getRoot().isEmpty();
      }

      this.status = 4;
      this.resource = resource;
      int logLevel = this.glideContext.logLevel;
      Object model = this.model;
      if (logLevel <= 3) {
         Objects.toString(model);
         int flag = Constants.DEFAULT_FLAG;
         SystemClock.elapsedRealtimeNanos();
      }

      if (coordinator != null) {
         coordinator.addFirst(this);
      }

      // The finally below resets the flag even if a callback throws, so later begin or clear calls
      // are not blocked for good.
      this.isCallingCallbacks = true;

      try {
         List requestListeners = this.requestListeners;
         ImageTarget target = this.target;
         if (requestListeners != null) {
            for (ResultListener listener : (List<ResultListener>) requestListeners) {
               listener.onProgress(result, model, target, dataSource);
            }
         }

         ResultListener singleRequestListener = this.singleRequestListener;
         if (singleRequestListener != null) {
            singleRequestListener.onProgress(result, model, target, dataSource);
         }

         target.onResourceReady(result);
      } finally {
         this.isCallingCallbacks = false;
      }
   }

   @Override
   public final boolean isEmpty() {
      synchronized (this.requestLock) {
         return this.status == 4;
      }
   }

   /**
    * The monitor is reentrant, because begin and handleResourceReady call this with requestLock
    * already held. maxLogLevel only gates the logging block; the state change and callbacks happen
    * regardless.
    */
   public final void onLoadFailed(GlideException exception, int maxLogLevel) {
      this.stateVerifier.checkNotReleased();
      synchronized (this.requestLock) {
         int logLevel = this.glideContext.logLevel;
         if (logLevel <= maxLogLevel) {
            Objects.toString(this.model);
            if (logLevel <= 4) {
               ArrayList causes = new ArrayList<>();
               GlideException.collectCauses(exception, causes);
               int size = causes.size();
               // Causes are collected but not logged.
               for (int i = 0; i < size; i++) {
                  Throwable cause = (Throwable) causes.get(i);
               }
            }
         }

         // With the handle dropped, a later cancelLoad has nothing to cancel.
         this.loadStatus = null;
         this.status = 5;
         TreeNode2 coordinator = this.coordinator;
         if (coordinator != null) {
            coordinator.addLast(this);
         }

         this.isCallingCallbacks = true;

         try {
            List requestListeners = this.requestListeners;
            if (requestListeners != null) {
               for (ResultListener listener : (List<ResultListener>) requestListeners) {
                  if (coordinator != null) {
                     coordinator.getRoot().isEmpty();
                  }

                  listener.onResult(exception, this.target);
               }
            }

            ResultListener singleRequestListener = this.singleRequestListener;
            if (singleRequestListener != null) {
               if (coordinator != null) {
                  coordinator.getRoot().isEmpty();
               }

               singleRequestListener.onResult(exception, this.target);
            }

            // The target is told only when there is no coordinator or its containsChild accepts
            // this request; listeners are told either way.
            if (coordinator == null || coordinator.containsChild(this)) {
               // Drawable choice: the placeholder if the model is null, else the fallback from
               // fallbackId, else the error drawable. E.g. a non-null model with fallbackId 0 and
               // a positive errorId falls through to the drawable loaded for errorId.
               Drawable error = null;
               if (this.model == null) {
                  if (this.placeholderDrawable == null) {
                     this.placeholderDrawable = null;
                  }

                  error = this.placeholderDrawable;
               }

               if (error == null) {
                  if (this.fallbackDrawable == null) {
                     RequestConfig options = this.requestOptions;
                     // Once loaded, the fallback is cached. While fallbackId is not positive it
                     // stays null and is checked again on each failure.
                     this.fallbackDrawable = null;
                     int fallbackId = options.fallbackId;
                     if (fallbackId > 0) {
                        Resources.Theme theme = options.theme;
                        // The options theme is used if set; otherwise the context's own theme.
                        this.fallbackDrawable = Preconditions.getDrawable(this.context, this.context, fallbackId,
                              theme == null ? this.context.getTheme() : theme);
                     }
                  }

                  error = this.fallbackDrawable;
               }

               this.target.onLoadFailed(error == null ? this.getErrorDrawable() : error);
            }
         } finally {
            this.isCallingCallbacks = false;
         }
      }
   }

   /**
    * Lazily resolves and caches the error drawable: the ready errorPlaceholder first, else the
    * resource for errorId when it is positive. It may still return null, and the target then
    * receives null.
    */
   public final Drawable getErrorDrawable() {
      if (this.errorDrawable == null) {
         RequestConfig options = this.requestOptions;
         if ((this.errorDrawable = options.errorPlaceholder) == null) {
            int errorId = options.errorId;
            if (errorId > 0) {
               Resources.Theme theme = options.theme;
               this.errorDrawable = Preconditions.getDrawable(this.context, this.context, errorId,
                     theme == null ? this.context.getTheme() : theme);
            }
         }
      }

      return this.errorDrawable;
   }

   @Override
   public final boolean isEquivalentTo(Request2 other) {
      if (!(other instanceof SingleRequest)) {
         return false;
      }

      int width;
      int height;
      Object model;
      Class transcodeClass;
      RequestConfig requestOptions;
      Priority priority;
      int listenerCount;
      synchronized (this.requestLock) {
         width = this.width;
         height = this.height;
         model = this.model;
         transcodeClass = this.transcodeClass;
         requestOptions = this.requestOptions;
         priority = this.priority;
         List requestListeners = this.requestListeners;
         listenerCount = requestListeners != null ? requestListeners.size() : 0;
      }

      SingleRequest otherRequest = (SingleRequest) other;
      int otherWidth;
      int otherHeight;
      Object otherModel;
      Class otherTranscodeClass;
      RequestConfig otherRequestOptions;
      Priority otherPriority;
      int otherListenerCount;
      synchronized (otherRequest.requestLock) {
         otherWidth = otherRequest.width;
         otherHeight = otherRequest.height;
         otherModel = otherRequest.model;
         otherTranscodeClass = otherRequest.transcodeClass;
         otherRequestOptions = otherRequest.requestOptions;
         otherPriority = otherRequest.priority;
         List requestListeners = otherRequest.requestListeners;
         otherListenerCount = requestListeners != null ? requestListeners.size() : 0;
      }

      if (width == otherWidth && height == otherHeight) {
         char[] chars = Util.CHAR_TABLE;
         if ((model == null ? otherModel == null : model.equals(otherModel))
               && transcodeClass.equals(otherTranscodeClass)
               && ((requestOptions == null ? otherRequestOptions == null : requestOptions.matches(otherRequestOptions))
                     && priority == otherPriority && listenerCount == otherListenerCount)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void begin() {
      synchronized (this.requestLock) {
         if (this.isCallingCallbacks) {
            throw new IllegalStateException("You can't start or clear loads in RequestListener or Target callbacks. If you're trying to start a fallback request when a load fails, use RequestBuilder#error(RequestBuilder). Otherwise consider posting your into() or clear() calls to the main thread using a Handler instead.");
         }

         this.stateVerifier.checkNotReleased();
         int flag = Constants.DEFAULT_FLAG;
         SystemClock.elapsedRealtimeNanos();
         if (this.model != null) {
            int status = this.status;
            // A running request cannot be restarted, but a request waiting for size (3) falls
            // through and asks for the size again.
            if (status == 2) {
               throw new IllegalArgumentException("Cannot restart a running request");
            }

            // A finished request is not reloaded; its stored resource is delivered again with data
            // source code 5.
            if (status == 4) {
               this.handleResourceReady(this.resource, 5, false);
               return;
            }

            List requestListeners = this.requestListeners;
            if (requestListeners != null) {
               // Walks the listeners without acting on them.
               for (ResultListener listener : (List<ResultListener>) requestListeners) {
               }
            }

            // Status 3 must be set first, because onSizeReady ignores any other status.
            this.status = 3;
            // Known dimensions start the load at once; otherwise the target later calls
            // onSizeReady through this callback.
            if (Util.isValidDimensions(this.width, this.height)) {
               this.onSizeReady(this.width, this.height);
            } else {
               this.target.getSize(this);
            }

            // Re-read because onSizeReady may already have completed or failed the request. In
            // that case the placeholder is skipped.
            int current = this.status;
            if (current == 2 || current == 3) {
               TreeNode2 coordinator = this.coordinator;
               if (coordinator == null || coordinator.containsChild(this)) {
                  this.target.onLoadStarted(this.placeholderDrawable);
               }
            }

            if (LOGGABLE) {
               SystemClock.elapsedRealtimeNanos();
            }

            return;
         }

         // Null model: the given size is recorded as the override size and the request fails at
         // once without calling the engine.
         if (Util.isValidDimensions(this.width, this.height)) {
            this.overrideWidth = this.width;
            this.overrideHeight = this.height;
         }

         if (this.placeholderDrawable == null) {
            this.placeholderDrawable = null;
         }

         // Log level 5 when there is no placeholder, 3 otherwise. It is passed on as maxLogLevel.
         int logLevel = this.placeholderDrawable == null ? 5 : 3;
         this.onLoadFailed(new GlideException("Received null model"), logLevel);
      }
   }

   @Override
   public final boolean isCleared() {
      synchronized (this.requestLock) {
         return this.status == 6;
      }
   }

   @Override
   public final void clear() {
      Poolable toRelease;
      synchronized (this.requestLock) {
         if (this.isCallingCallbacks) {
            throw new IllegalStateException("You can't start or clear loads in RequestListener or Target callbacks. If you're trying to start a fallback request when a load fails, use RequestBuilder#error(RequestBuilder). Otherwise consider posting your into() or clear() calls to the main thread using a Handler instead.");
         }

         this.stateVerifier.checkNotReleased();
         if (this.status == 6) {
            return;
         }

         this.cancelLoad();
         toRelease = this.resource;
         if (toRelease != null) {
            this.resource = null;
         }

         TreeNode2 coordinator = this.coordinator;
         // The target is told only when there is no coordinator or hasChild accepts this request;
         // the request ends cleared either way.
         if (coordinator == null || coordinator.hasChild(this)) {
            this.target.onLoadCleared(this.placeholderDrawable);
         }

         this.status = 6;
      }

      // Runs after clear's own synchronized block, and only for a resource this call detached.
      // When pause calls clear, pause still holds the lock here.
      if (toRelease != null) {
         ResourceEngine.release(toRelease);
      }
   }

   @Override
   public final boolean isComplete() {
      synchronized (this.requestLock) {
         return this.status == 4;
      }
   }

   @Override
   public final boolean isRunning() {
      synchronized (this.requestLock) {
         int status = this.status;
         return status == 2 || status == 3;
      }
   }

   @Override
   public final void pause() {
      synchronized (this.requestLock) {
         if (this.isRunning()) {
            this.clear();
         }
      }
   }

   /**
    * Acts only in status 3, so repeated or late size callbacks after a load has started, finished
    * or been cleared do nothing.
    */
   public final void onSizeReady(int width, int height) {
      this.stateVerifier.checkNotReleased();
      Object requestLock = this.requestLock;
      synchronized (requestLock) {
         boolean loggable = LOGGABLE;
         if (loggable) {
            int flag = Constants.DEFAULT_FLAG;
            SystemClock.elapsedRealtimeNanos();
         }

         if (this.status == 3) {
            this.status = 2;
            float sizeMultiplier = this.requestOptions.sizeMultiplier;
            // Integer.MIN_VALUE passes through unscaled. Other sizes are multiplied and rounded,
            // e.g. width 300 with sizeMultiplier 0.5 gives 150.
            this.overrideWidth = width != Integer.MIN_VALUE ? Math.round((float) width * sizeMultiplier) : width;
            this.overrideHeight = height == Integer.MIN_VALUE ? height : Math.round(sizeMultiplier * (float) height);
            if (loggable) {
               int flag = Constants.DEFAULT_FLAG;
               SystemClock.elapsedRealtimeNanos();
            }

            ResourceEngine engine = this.engine;
            RequestConfig options = this.requestOptions;
            // The handle is stored so cancelLoad can later remove this request from the load.
            this.loadStatus = engine.load(this.glideContext, this.model, options.signature, this.overrideWidth,
                  this.overrideHeight, options.resourceClass, this.transcodeClass, this.priority, options.options,
                  options.transformations, options.isTransformationRequired, options.isScaleOnlyOrNoTransform,
                  options.isMemoryCacheable, options.useUnlimitedSourceExecutor, options.useAnimationPool, this,
                  this.callbackExecutor);
            // If the load finished or failed inside engine.load, that path already nulled
            // loadStatus and changed status. Without this check, the assignment above would bring
            // back a stale handle.
            if (this.status != 2) {
               this.loadStatus = null;
            }

            if (loggable) {
               int flag = Constants.DEFAULT_FLAG;
               SystemClock.elapsedRealtimeNanos();
            }
         }
      }
   }

   /**
    * A null resource, or a payload that is null or not a transcodeClass instance, fails the
    * request. A valid payload is kept and delivered, unless the coordinator's removeChild rejects
    * this request; the request is then marked complete without callbacks and the resource
    * released.
    */
   public final void handleResourceReady(Poolable resource, int dataSource, boolean fromAlternateKey) {
      this.stateVerifier.checkNotReleased();
      Poolable toRelease = null;

      try {
         synchronized (this.requestLock) {
            this.loadStatus = null;
            if (resource == null) {
               String message = "Expected to receive a Resource<R> with an object of " + this.transcodeClass
                     + " inside, but instead got null.";
               this.onLoadFailed(new GlideException(message), 5);
               return;
            }

            Object received = resource.get();
            if (received != null && this.transcodeClass.isAssignableFrom(received.getClass())) {
               TreeNode2 coordinator = this.coordinator;
               if (coordinator == null || coordinator.removeChild(this)) {
                  this.onResourceReady(resource, received, dataSource);
                  return;
               }

               toRelease = resource;
               this.resource = null;
               this.status = 4;
               return;
            }

            toRelease = resource;
            this.resource = null;
            // For a null payload the message adds a hint to return a null Resource instead.
            String message = "Expected to receive an object of " + this.transcodeClass + " but instead got "
                  + (received != null ? (Object) received.getClass() : "") + "{" + received + "} inside Resource{"
                  + resource + "}."
                  + (received != null ? ""
                        : " To indicate failure return a null Resource object, rather than a Resource object containing null data.");
            this.onLoadFailed(new GlideException(message), 5);
         }
      } finally {
         // The finally runs on every return path, releasing after this method's synchronized
         // block. When begin is the caller, begin still holds the lock.
         if (toRelease != null) {
            ResourceEngine.release(toRelease);
         }
      }
   }

   /**
    * Called from clear with requestLock held. Throws during callbacks. Without a load handle it
    * only calls target.removeCallback.
    */
   public final void cancelLoad() {
      if (this.isCallingCallbacks) {
         throw new IllegalStateException("You can't start or clear loads in RequestListener or Target callbacks. If you're trying to start a fallback request when a load fails, use RequestBuilder#error(RequestBuilder). Otherwise consider posting your into() or clear() calls to the main thread using a Handler instead.");
      }

      this.stateVerifier.checkNotReleased();
      this.target.removeCallback(this);
      RnfComposite2 loadStatus = this.loadStatus;
      if (loadStatus != null) {
         // Removes this request's entry from the load handle while holding the handle's aux object
         // as the lock.
         synchronized ((ResourceEngine) loadStatus.aux) {
            ((ConfiguredObject) loadStatus.source).removeRequest((SingleRequest) loadStatus.target);
         }

         this.loadStatus = null;
      }
   }

   @Override
   public final String toString() {
      Object model;
      Class transcodeClass;
      synchronized (this.requestLock) {
         model = this.model;
         transcodeClass = this.transcodeClass;
      }

      // Model and class are read under the lock, and the string is built after it is released.
      return super.toString() + "[model=" + model + ", transcodeClass=" + transcodeClass + "]";
   }
}
