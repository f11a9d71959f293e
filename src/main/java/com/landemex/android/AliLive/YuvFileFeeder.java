package com.landemex.android.AliLive;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

// YUV file feeder: after a 1 s delay it sets LivePushActivity.yuvRunning and, while that flag
// stays set, loops on 720x1280 YUV frames from alivc_resource/capture0.yuv, pushing each into
// inputStreamVideoData with a 40 ms cadence and rewinding the file on exhaustion,
// catching InterruptedException and IOException.
class YuvFileFeeder implements Runnable {
   final LivePushActivity activity;

   YuvFileFeeder(LivePushActivity activity) {
      this.activity = activity;
   }

   public void run() {
      try {
         // If interrupted, the wait ends early but feeding still starts.
         Thread.sleep(1000L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      this.activity.yuvRunning = true;

      try {
         File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "alivc_resource/capture0.yuv");
         FileInputStream stream = new FileInputStream(file);
         // 720 × 1280 × 3/2 = 1,382,400 bytes, the size of one 720x1280 frame at 12 bits per
         // pixel.
         byte[] buffer = new byte[1382400];
         int read = stream.read(buffer);

         // The loop stops once another thread clears yuvRunning or a read returns nothing.
         while(read > 0 && this.activity.yuvRunning) {
            // The timestamp is System.nanoTime() converted to microseconds.
            this.activity.livePusher.inputStreamVideoData(buffer, 720, 1280, 720, 1382400, System.nanoTime() / 1000L, 0);

            try {
               // A 40 ms pause gives roughly 25 frames per second.
               Thread.sleep(40L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            read = stream.read(buffer);
            // At end of file the stream is reopened, so the file plays in a loop.
            if(read <= 0) {
               stream.close();
               stream = new FileInputStream(file);
               read = stream.read(buffer);
            }
         }

         stream.close();
         this.activity.yuvRunning = false;
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
