/*
 * Adapts the pusher's custom-filter hooks to a beauty filter whose lifetime follows the create and
 * destroy callbacks. The filter is held in a field on the activity, and each method reads that
 * field once into a local before using it. Every callback except create does nothing while the
 * field is null.
 */
package com.landemex.android.AliLive;

import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.filter.TaoBeautyFilter;

// AlivcLivePushCustomFilter that forwards every callback to a TaoBeautyFilter
// instance kept in LivePushActivity.beautyFilter, creating it on filter creation and clearing the
// reference after destroy.
class LivePushBeautyFilter implements AlivcLivePushCustomFilter {
   final LivePushActivity activity;

   LivePushBeautyFilter(LivePushActivity activity) {
      this.activity = activity;
   }

   public void customFilterCreate() {
      this.activity.beautyFilter = new TaoBeautyFilter();
      this.activity.beautyFilter.customFilterCreate();
   }

   public void customFilterDestroy() {
      TaoBeautyFilter filter = this.activity.beautyFilter;
      if(filter != null) {
         filter.customFilterDestroy();
      }

      // After the field is cleared, later process calls pass frames straight through instead of
      // reaching the destroyed filter.
      this.activity.beautyFilter = null;
   }

   public int customFilterProcess(int textureId, int width, int height, long extra) {
      TaoBeautyFilter filter = this.activity.beautyFilter;
      // With no filter, the input texture id is returned unchanged, so frames still render without
      // beauty processing.
      return filter != null?filter.customFilterProcess(textureId, width, height, extra):textureId;
   }

   public void customFilterSwitch(boolean on) {
      TaoBeautyFilter filter = this.activity.beautyFilter;
      if(filter != null) {
         filter.customFilterSwitch(on);
      }

   }

   public void customFilterUpdateParam(float param1, float param2, float param3, float param4, float param5, float param6, float param7) {
      TaoBeautyFilter filter = this.activity.beautyFilter;
      if(filter != null) {
         filter.customFilterUpdateParam(param1, param2, param3, param4, param5, param6, param7);
      }

   }
}
