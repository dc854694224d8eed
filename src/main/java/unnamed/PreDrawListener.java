/*
 * Handles the pre-draw pass in one of three modes, which the constructor used decides. Modes 0 and
 * 1 run the same steps on different holders. Once the view's width and height both resolve to a
 * usable size, every pending SizeReadyCallback receives them, the holder's listener is detached
 * and the pending list is emptied. Mode 2 throttles and redraws a downscaled copy of the root view
 * into the FloatingNavBar's blur image. Every path returns true, so the frame is never cancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.example.veyra.FloatingNavBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Listener de pre-draw com três modos: os dois primeiros medem a view alvo e notificam os callbacks de tamanho; o terceiro atualiza o fundo desfocado da FloatingNavBar
public final class PreDrawListener
		implements ViewTreeObserver.OnPreDrawListener {

	// Discriminador de callsite
	public final int mode;

	// Destino do pre-draw (WeakReference nos modos 0 e 1, a própria FloatingNavBar no modo 2)
	public final Object target;

	public PreDrawListener(FloatingNavBar floatingNavBar) {
		this.mode = 2;
		this.target = floatingNavBar;
	}

	/**
	 * The weak reference lets the holder be collected while this listener is still registered;
	 * onPreDraw then does nothing for it.
	 */
	public PreDrawListener(ViewTargetHolder viewTargetHolder) {
		this.mode = 0;
		this.target = new WeakReference(viewTargetHolder);
	}

	/**
	 * Holds the resolver weakly, as mode 0 does; mode 1 reads pendingCallbacks and request instead
	 * of callbacks and preDrawListener.
	 */
	public PreDrawListener(ViewSizeResolver viewSizeResolver) {
		this.mode = 1;
		this.target = new WeakReference(viewSizeResolver);
	}

	@Override
	public final boolean onPreDraw() {
		int mode = this.mode;
		int i = 0;
		switch (mode) {
			case 0:
				Log.isLoggable("CustomViewTarget", 2);
				ViewTargetHolder viewTargetHolder =
						(ViewTargetHolder) ((WeakReference) target).get();
				// A collected holder skips all work but still lets the frame draw.
				if (viewTargetHolder != null) {
					ArrayList arrayList = viewTargetHolder.callbacks;
					View view = viewTargetHolder.view;
					if (!arrayList.isEmpty()) {
						int paddingLeft = view.getPaddingLeft() + view.getPaddingRight();
						int i2 = 0;
						// Without layout params the requested size is taken as 0, and
						// resolveDimension works from the measured size and the padding alone.
						int i3 = view.getLayoutParams() != null ? view.getLayoutParams().width : 0;
						int resolveDimension = viewTargetHolder.resolveDimension(view.getWidth(), i3, paddingLeft);
						int paddingTop = view.getPaddingTop() + view.getPaddingBottom();
						if (view.getLayoutParams() != null) {
							i2 = view.getLayoutParams().height;
						}
						int resolveDimension2 = viewTargetHolder.resolveDimension(view.getHeight(), i2, paddingTop);
						// Both sides must be positive or Integer.MIN_VALUE. For example, width 200
						// with height 0 keeps the callbacks queued until a later pre-draw.
						if ((resolveDimension > 0 || resolveDimension == Integer.MIN_VALUE) && (resolveDimension2 > 0 || resolveDimension2 == Integer.MIN_VALUE)) {
							// Iterating over a copy lets onSizeReady add or remove callbacks
							// without disturbing the loop; the original list is cleared
							// afterwards.
							ArrayList arrayList2 = new ArrayList(arrayList);
							int size = arrayList2.size();
							while (i < size) {
								Object obj = arrayList2.get(i);
								i++;
								((SizeReadyCallback) obj).onSizeReady(resolveDimension, resolveDimension2);
							}
							ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
							// Removing a listener from a dead observer throws, so removal only
							// happens while the observer is alive; the field is nulled either way.
							if (viewTreeObserver.isAlive()) {
								viewTreeObserver.removeOnPreDrawListener(viewTargetHolder.preDrawListener);
							}
							viewTargetHolder.preDrawListener = null;
							arrayList.clear();
						}
					}
				}
				return true;
			case 1:
				Log.isLoggable("ViewTarget", 2);
				ViewSizeResolver viewSizeResolver =
						(ViewSizeResolver) ((WeakReference) target).get();
				if (viewSizeResolver != null) {
					ArrayList arrayList3 = viewSizeResolver.pendingCallbacks;
					View view2 = viewSizeResolver.view;
					if (!arrayList3.isEmpty()) {
						int paddingLeft2 = view2.getPaddingLeft() + view2.getPaddingRight();
						int i4 = 0;
						int i5 = view2.getLayoutParams() != null ? view2.getLayoutParams().width : 0;
						int resolveDimension3 = viewSizeResolver.resolveDimension(view2.getWidth(), i5, paddingLeft2);
						int paddingTop2 = view2.getPaddingTop() + view2.getPaddingBottom();
						if (view2.getLayoutParams() != null) {
							i4 = view2.getLayoutParams().height;
						}
						int resolveDimension4 = viewSizeResolver.resolveDimension(view2.getHeight(), i4, paddingTop2);
						if ((resolveDimension3 > 0 || resolveDimension3 == Integer.MIN_VALUE) && (resolveDimension4 > 0 || resolveDimension4 == Integer.MIN_VALUE)) {
							ArrayList arrayList4 = new ArrayList(arrayList3);
							int size2 = arrayList4.size();
							while (i < size2) {
								Object obj2 = arrayList4.get(i);
								i++;
								((SizeReadyCallback) obj2).onSizeReady(resolveDimension3, resolveDimension4);
							}
							ViewTreeObserver viewTreeObserver2 = view2.getViewTreeObserver();
							if (viewTreeObserver2.isAlive()) {
								viewTreeObserver2.removeOnPreDrawListener(viewSizeResolver.request);
							}
							viewSizeResolver.request = null;
							arrayList3.clear();
						}
					}
				}
				return true;
			default:
				// Redesenha a view raiz reduzida num bitmap usado como fundo da barra, respeitando um intervalo mínimo entre capturas
				long now = SystemClock.uptimeMillis();
				// Nothing is captured until uptime reaches the static
				// FloatingNavBar.lastCaptureTime.
				if (SystemClock.uptimeMillis() >= FloatingNavBar.lastCaptureTime) {
					FloatingNavBar floatingNavBar = (FloatingNavBar)
							this.target;
					// The minimum gap between captures grows with the smoothed capture time. A
					// velocity of 5 ms asks for 200 ms, which is then bounded by
					// AppUtils.clampLong with pressDelayMs and 300.
					long clampLong = AppUtils.clampLong((long) (floatingNavBar.velocity * 40),
							floatingNavBar.pressDelayMs, 300L);
					if (((FloatingNavBar)
							this.target).isShown() && ((FloatingNavBar)
							this.target).getWidth() > 0) {
						FloatingNavBar floatingNavBar2 =
								(FloatingNavBar) this.target;
						if (now - floatingNavBar2.lastTime < clampLong) {
							return true;
						}
						floatingNavBar2.lastTime = now;
						long uptimeMillis2 = SystemClock.uptimeMillis();
						FloatingNavBar floatingNavBar3 =
								(FloatingNavBar) this.target;
						View rootView = floatingNavBar3.getRootView();
						int width = floatingNavBar3.getWidth();
						int height = floatingNavBar3.getHeight();
						if (width > 0 && height > 0) {
							// Downscales by cornerRadiusDp, with a floor of 1: a 300x50 bar with a
							// value of 10 gives a 30x5 bitmap.
							int i6 = (int) (width / floatingNavBar3.cornerRadiusDp);
							int i7 = i6 >= 1 ? i6 : 1;
							int i8 = (int) (height / floatingNavBar3.cornerRadiusDp);
							int i9 = i8 >= 1 ? i8 : 1;
							Bitmap bitmap = floatingNavBar3.snapshotBitmap;
							// The bitmap and its canvas are reused while the target size stays the
							// same, and are rebuilt together when it changes.
							if (bitmap == null || bitmap.getWidth() != i7 || bitmap.getHeight() != i9) {
								Bitmap createBitmap = Bitmap.createBitmap(i7, i9, Bitmap.Config.ARGB_8888);
								floatingNavBar3.snapshotBitmap = createBitmap;
								floatingNavBar3.snapshotCanvas = new Canvas(createBitmap);
								bitmap = createBitmap;
							}
							Canvas canvas = floatingNavBar3.snapshotCanvas;
							if (canvas != null) {
								// Clearing to transparent keeps the previous capture from showing
								// through.
								bitmap.eraseColor(0);
								int[] iArr = new int[2];
								rootView.getLocationOnScreen(iArr);
								int[] iArr2 = new int[2];
								floatingNavBar3.getLocationOnScreen(iArr2);
								// The uniform scale comes from the width ratio, e.g. 30/300 = 0.1.
								// The translate after it is in unscaled view pixels and places the
								// bar's top-left corner at the canvas origin.
								float f = i7 / (float) width;
								canvas.save();
								canvas.scale(f, f);
								canvas.translate(-(iArr2[0] - iArr[0]), -(iArr2[1] - iArr[1]));
								rootView.draw(canvas);
								canvas.restore();
								ImageView imageView = floatingNavBar3.blurView;
								if (imageView == null) {
									// blurView must be assigned before any capture reaches this
									// point.
									RuntimeChecks.throwUninitializedPropertyAccessException("blurImage");
									throw null;
								}
								imageView.setImageBitmap(bitmap);
							}
						}
						FloatingNavBar floatingNavBar4 =
								(FloatingNavBar) this.target;
						// Smoothed capture time: 0.6 of the old value plus 0.4 of this pass's
						// duration. For example, 10 ms before and 20 ms now gives 14.
						floatingNavBar4.velocity = (floatingNavBar4.velocity *
								0.6f) + (0.4f * (SystemClock.uptimeMillis() - uptimeMillis2));
					}
				}
				return true;
		}
	}
}
