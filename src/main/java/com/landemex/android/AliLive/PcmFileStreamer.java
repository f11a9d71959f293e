/*
 * Background task that streams a raw PCM file to the host fragment's pusher as mono 44.1 kHz
 * audio, looping the file while host.running stays true. It waits one second, sets running, then
 * feeds 2048-byte chunks with microsecond timestamps, pacing itself against elapsed time.
 */
package com.landemex.android.AliLive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class PcmFileStreamer implements Runnable{
    final LivePushFragment host;

    PcmFileStreamer(LivePushFragment host){
        this.host = host;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        host.running = true;

        long startTime = System.nanoTime() / 1000;

        FileInputStream inputStream = null;
        try {
            File file = new File("/sdcard/alivc_resource/441.pcm");
            inputStream = new FileInputStream(file);
            byte[] data = new byte[2048];
            int res = inputStream.read(data, 0, data.length);

            int bytesSample = 0;
            long now = 0 ;
            while (res > 0 && host.running) {
                now  = System.nanoTime() / 1000L;

                host.pusher.inputStreamAudioData(data, res, 44100, 1, now);
                bytesSample += res;

                // The byte rate is 44100 * 16 * 1 / 8 = 88200 bytes per second, so 2048 bytes are
                // about 23219 microseconds of audio. diff is positive when the fed audio is more
                // than 50 ms ahead of elapsed time, and then the thread sleeps 45 ms.
                long bytesTimeUs = bytesSample * 1000000L /(44100 * 16 * 1 / 8);
                long diff = (bytesTimeUs - 50000) - (now - startTime);
                if (diff > 0) {
                    try {
                        Thread.sleep(45);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //循环读取
                res = inputStream.read(data);
                // A short read is treated as end of file: its bytes are not sent, and reading
                // restarts from the first chunk.
                if (res < data.length) {
                    inputStream.close();
                    inputStream = new FileInputStream(file);
                    res = inputStream.read(data);
                }
                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            inputStream.close();
            host.running = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
