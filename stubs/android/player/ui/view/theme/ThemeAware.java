// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): a view that takes the player's theme.
package player.ui.view.theme;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public interface ThemeAware {
    void setTheme(AliyunVodPlayerView.Theme theme);
}
