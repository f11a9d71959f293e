package app.vod.core.source.provider;

import android.content.Context;

import app.player.DownloadRequest;
import app.player.PlayerInfo;
import e.b.d.player.PlayerFacade;
import sdk.media.core.player.stream.model.catalog.StreamCatalog;
import sdk.media.core.player.stream.model.catalog.StreamItem;

import java.util.HashMap;
import java.util.Map;

/**
 * A media source that is resolved before it can be played or downloaded. startAuth resolves it and
 * ends in one onSuccess or onError of the listener; stop cancels it.
 */
public abstract class MediaSourceFactory {
    protected volatile boolean wantStop = false;
    public MediaSourceListener listener;

    public interface MediaSourceListener {
        void onSuccess(String requestId);

        void onError(int code, String msg, String requestId);
    }

    public void setListener(MediaSourceListener listener) {
        this.listener = listener;
    }

    public void stop() {
        wantStop = true;
        stopInner();
    }

    public abstract void startAuth();

    protected abstract void stopInner();

    public abstract PlayerInfo getSource();

    public abstract String getFormat();

    public abstract PlayerFacade getSourceInfo();

    public abstract String getVideoId();

    protected abstract boolean hasVideoInfo();

    public abstract boolean isEncrypted();

    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("VideoId", getVideoId());
        return params;
    }

    /**
     * The source of a play-auth request. The play auth issued for this app is the address of the
     * media, so it resolves at once to one stream of the request's quality and format.
     */
    protected static MediaSourceFactory create(Context context, DownloadRequest request) {
        return new MediaSourceFactory() {
            @Override
            public void startAuth() {
                if (listener != null) {
                    listener.onSuccess("");
                }
            }

            @Override
            protected void stopInner() {
            }

            @Override
            public PlayerInfo getSource() {
                return new PlayerInfo(request.getPlayAuthInfo());
            }

            @Override
            public String getFormat() {
                return request.getFormat();
            }

            @Override
            public PlayerFacade getSourceInfo() {
                StreamCatalog catalog = new StreamCatalog();
                catalog.getItems().add(new StreamItem(request.getQuality(), request.getFormat(), 0,
                        request.getPlayAuthInfo(), request.isEncrypted(), null, null));
                return new PlayerFacade(catalog, request.getPlayAuthInfo());
            }

            @Override
            public String getVideoId() {
                return request.getVideoId();
            }

            @Override
            protected boolean hasVideoInfo() {
                return true;
            }

            @Override
            public boolean isEncrypted() {
                return request.isEncrypted();
            }
        };
    }
}
