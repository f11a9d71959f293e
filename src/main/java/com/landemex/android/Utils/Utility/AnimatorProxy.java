/*
 * Emulates view property animation by attaching itself to a View as a zero-duration, fill-after
 * Animation whose applyTransformation writes the stored alpha and a matrix built from translation,
 * scale, rotation and pivot. Callers get one through wrap, which keeps one proxy per view, then
 * use its getters and setters as if they were view properties. Each transforming setter first
 * records the view's current transformed bounds, then changes its field, then invalidates the
 * parent over the union of the old and new bounds, so both the vacated area and the new area are
 * redrawn. Alpha only invalidates the view itself, and the scroll setters pass straight through to
 * the view.
 */
package com.landemex.android.Utils.Utility;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class AnimatorProxy extends Animation {
   /**
    * True when the API level read from Build.VERSION.SDK is below 11; nothing in this class reads
    * it.
    */
   public static final boolean preHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;
   /**
    * One proxy per view; keys are weak, so an entry disappears once its view is collected.
    */
   private static final WeakHashMap<View, AnimatorProxy> proxies = new WeakHashMap<>();
   private float alpha;
   private final Camera camera;
   private final RectF lastBounds;
   private boolean pivotSet;
   private float pivotX;
   private float pivotY;
   private float rotation;
   private float rotationX;
   private float rotationY;
   private float scaleX;
   private float scaleY;
   /**
    * Map values are held strongly, so the proxy must refer to its view only weakly, otherwise the
    * value would keep its own key alive.
    */
   private final WeakReference<View> viewRef;
   private float translationX;
   private float translationY;
   private final RectF tempBounds;
   private final Matrix tempMatrix;

   private AnimatorProxy(View view) {
      this.camera = new Camera();
      this.lastBounds = new RectF();
      this.tempBounds = new RectF();
      this.tempMatrix = new Matrix();
      this.alpha = 1.0F;
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      // Zero duration with fill-after keeps the final transformation applied after the animation
      // runs, so the stored values act as persistent properties; alpha 1 and scale 1 start as an
      // identity transform.
      this.setDuration(0L);
      this.setFillAfter(true);
      // Being the view's current animation is what wrap later checks to decide whether a cached
      // proxy still drives the view.
      view.setAnimation(this);
      this.viewRef = new WeakReference<>(view);
   }

   // 同一视图复用代理，视图动画被替换后重新创建
   public static AnimatorProxy wrap(View view) {
      // A cached proxy is reused only while it is still the view's animation; if anything else
      // called setAnimation on the view, a fresh proxy with default values replaces the map entry.
      AnimatorProxy proxy = proxies.get(view);
      if(proxy == null || proxy != view.getAnimation()) {
         proxy = new AnimatorProxy(view);
         proxies.put(view, proxy);
      }

      return proxy;
   }

   /**
    * Redraws the parent over the union of the bounds captured before a change and the bounds after
    * it; left and top are floored and right and bottom ceiled so partly covered pixels are
    * included, e.g. 10.4..20.6 becomes 10..21. Does nothing if the view is gone or has no parent.
    */
   private void invalidateParent() {
      View view = this.viewRef.get();
      if(view != null && view.getParent() != null) {
         RectF bounds = this.tempBounds;
         this.computeBounds(bounds, view);
         bounds.union(this.lastBounds);
         ((View)view.getParent()).invalidate((int)Math.floor((double)bounds.left), (int)Math.floor((double)bounds.top), (int)Math.ceil((double)bounds.right), (int)Math.ceil((double)bounds.bottom));
      }
   }

   /**
    * Must run before a field changes, so lastBounds holds the area the view covered under the old
    * transform.
    */
   private void captureBounds() {
      View view = this.viewRef.get();
      if(view != null) {
         this.computeBounds(this.lastBounds, view);
      }
   }

   @Override
   protected void applyTransformation(float interpolatedTime, Transformation transformation) {
      // interpolatedTime is ignored: the result is always the current field values, whatever the
      // progress.
      View view = this.viewRef.get();
      if(view != null) {
         transformation.setAlpha(this.alpha);
         this.applyMatrix(transformation.getMatrix(), view);
      }
   }

   public float getPivotX() {
      return this.pivotX;
   }

   public float getPivotY() {
      return this.pivotY;
   }

   public float getRotation() {
      return this.rotation;
   }

   public float getRotationX() {
      return this.rotationX;
   }

   public float getRotationY() {
      return this.rotationY;
   }

   public float getScaleX() {
      return this.scaleX;
   }

   public float getScaleY() {
      return this.scaleY;
   }

   public int getScrollX() {
      View view = this.viewRef.get();
      int scrollX;
      if(view == null) {
         scrollX = 0;
      } else {
         scrollX = view.getScrollX();
      }

      return scrollX;
   }

   public int getScrollY() {
      View view = this.viewRef.get();
      int scrollY;
      if(view == null) {
         scrollY = 0;
      } else {
         scrollY = view.getScrollY();
      }

      return scrollY;
   }

   public float getTranslationX() {
      return this.translationX;
   }

   public float getTranslationY() {
      return this.translationY;
   }

   /**
    * Position in the parent is layout left plus translation; 0 once the view has been collected.
    */
   public float getX() {
      View view = this.viewRef.get();
      float x;
      if(view == null) {
         x = 0.0F;
      } else {
         x = (float)view.getLeft() + this.translationX;
      }

      return x;
   }

   public float getY() {
      View view = this.viewRef.get();
      float y;
      if(view == null) {
         y = 0.0F;
      } else {
         y = (float)view.getTop() + this.translationY;
      }

      return y;
   }

   public void setPivotX(float pivotX) {
      // The first call applies even when the value equals the stored one, because pivotSet is
      // still false. Once it is true both pivots come from the fields, so setting only pivotX
      // leaves pivotY at its stored value (0 if never set) instead of the half-height default.
      if(!this.pivotSet || this.pivotX != pivotX) {
         this.captureBounds();
         this.pivotSet = true;
         this.pivotX = pivotX;
         this.invalidateParent();
      }
   }

   public void setPivotY(float pivotY) {
      if(!this.pivotSet || this.pivotY != pivotY) {
         this.captureBounds();
         this.pivotSet = true;
         this.pivotY = pivotY;
         this.invalidateParent();
      }
   }

   public void setRotation(float rotation) {
      if(this.rotation != rotation) {
         this.captureBounds();
         this.rotation = rotation;
         this.invalidateParent();
      }
   }

   public void setRotationX(float rotationX) {
      if(this.rotationX != rotationX) {
         this.captureBounds();
         this.rotationX = rotationX;
         this.invalidateParent();
      }
   }

   public void setRotationY(float rotationY) {
      if(this.rotationY != rotationY) {
         this.captureBounds();
         this.rotationY = rotationY;
         this.invalidateParent();
      }
   }

   public void setScaleX(float scaleX) {
      if(this.scaleX != scaleX) {
         this.captureBounds();
         this.scaleX = scaleX;
         this.invalidateParent();
      }
   }

   public void setScaleY(float scaleY) {
      if(this.scaleY != scaleY) {
         this.captureBounds();
         this.scaleY = scaleY;
         this.invalidateParent();
      }
   }

   public void setX(float x) {
      View view = this.viewRef.get();
      if(view != null) {
         // Converts the absolute position into a translation: with left 50, setX(80) stores
         // translationX 30.
         this.setTranslationX(x - (float)view.getLeft());
      }
   }

   public void setY(float y) {
      View view = this.viewRef.get();
      if(view != null) {
         this.setTranslationY(y - (float)view.getTop());
      }
   }

   public void setTranslationX(float translationX) {
      if(this.translationX != translationX) {
         this.captureBounds();
         this.translationX = translationX;
         this.invalidateParent();
      }
   }

   public void setTranslationY(float translationY) {
      if(this.translationY != translationY) {
         this.captureBounds();
         this.translationY = translationY;
         this.invalidateParent();
      }
   }

   public float getAlpha() {
      return this.alpha;
   }

   /**
    * Alpha does not move the view, so no bounds are captured and only the view itself is
    * invalidated.
    */
   public void setAlpha(float alpha) {
      if(this.alpha != alpha) {
         this.alpha = alpha;
         View view = this.viewRef.get();
         if(view != null) {
            view.invalidate();
         }
      }
   }

   public void setScrollY(int scrollY) {
      View view = this.viewRef.get();
      if(view != null) {
         view.scrollTo(view.getScrollX(), scrollY);
      }
   }

   public void setScrollX(int scrollX) {
      View view = this.viewRef.get();
      if(view != null) {
         view.scrollTo(scrollX, view.getScrollY());
      }
   }

   // 计算变换后视图在父布局中的矩形区域
   private void computeBounds(RectF bounds, View view) {
      // Maps the untransformed rectangle (0,0,width,height) through the same matrix used for
      // drawing, then shifts it by left and top into parent coordinates.
      bounds.set(0.0F, 0.0F, (float)view.getWidth(), (float)view.getHeight());
      Matrix matrix = this.tempMatrix;
      matrix.reset();
      this.applyMatrix(matrix, view);
      matrix.mapRect(bounds);
      bounds.offset((float)view.getLeft(), (float)view.getTop());
      float swap;
      // Swaps reversed edges so union and invalidate always get left <= right and top <= bottom.
      if(bounds.right < bounds.left) {
         swap = bounds.right;
         bounds.right = bounds.left;
         bounds.left = swap;
      }

      if(bounds.bottom < bounds.top) {
         swap = bounds.top;
         bounds.top = bounds.bottom;
         bounds.bottom = swap;
      }

   }

   private void applyMatrix(Matrix matrix, View view) {
      float width = (float)view.getWidth();
      float height = (float)view.getHeight();
      // Without an explicit pivot the centre is used, e.g. 50,30 for a 100 by 60 view.
      boolean pivotSet = this.pivotSet;
      float pivotX;
      if(pivotSet) {
         pivotX = this.pivotX;
      } else {
         pivotX = width / 2.0F;
      }

      float pivotY;
      if(pivotSet) {
         pivotY = this.pivotY;
      } else {
         pivotY = height / 2.0F;
      }

      float rotationX = this.rotationX;
      float rotationY = this.rotationY;
      float rotation = this.rotation;
      // Rotation is skipped when all angles are 0, leaving the matrix untouched. The Camera matrix
      // rotates about the origin, so the pre-translate by minus the pivot and post-translate by
      // the pivot make it rotate about the pivot; save and restore keep the shared camera from
      // accumulating rotations.
      if(rotationX != 0.0F || rotationY != 0.0F || rotation != 0.0F) {
         Camera camera = this.camera;
         camera.save();
         camera.rotateX(rotationX);
         camera.rotateY(rotationY);
         camera.rotateZ(-rotation);
         camera.getMatrix(matrix);
         camera.restore();
         matrix.preTranslate(-pivotX, -pivotY);
         matrix.postTranslate(pivotX, pivotY);
      }

      float scaleX = this.scaleX;
      float scaleY = this.scaleY;
      if(scaleX != 1.0F || scaleY != 1.0F) {
         matrix.postScale(scaleX, scaleY);
         // postScale scales about the origin, and this shift of -(pivot/size)*(scaled size - size)
         // moves the pivot back: with width 100, pivotX 50 and scaleX 2, point 50 scales to 100
         // and is shifted by -50, back to 50.
         matrix.postTranslate(-(pivotX / width) * (scaleX * width - width), -(pivotY / height) * (scaleY * height - height));
      }

      // Translation is applied last, so it is neither scaled nor rotated.
      matrix.postTranslate(this.translationX, this.translationY);
   }
}
