/*
 * Keeps the player's current state, starting at Idle, and answers whether an action may run in
 * that state. isActionAllowed only checks and logs; it never changes the state. Callers must
 * therefore report each transition through the package-private setState. Refused actions are
 * logged as warnings and accepted ones at debug level.
 */
package e.b.d.player;

import com.alivc.player.VcPlayerLog;

import app.player.MediaPlayerApi;

public class PlayerStateMachine {

    private final static String TAG = "c";

    private MediaPlayerApi.PlayerState state = MediaPlayerApi.PlayerState.Idle;

    enum PlayerAction {
        Prepare,      // 准备
        Start,        // 开始播放
        Pause,        // 暂停
        Release,
        Stop,         // 停止
        Seek,         // 拖动
        ChangeQuality,// 切换清晰度
        NoLimit
    }

    /**
     * Each action has its own set of accepted states. Stop and Release pass in any state, NoLimit
     * in any state but Error, and Pause only in Started. For example, in Error ChangeQuality is
     * accepted, but Prepare, Start and Seek are refused. A null action matches no branch and is
     * refused.
     */
    public boolean isActionAllowed(PlayerAction nextAction) {

        boolean isAllowed = false;
        if (nextAction == PlayerAction.Prepare) {
            isAllowed = state == MediaPlayerApi.PlayerState.Idle ||
                    state == MediaPlayerApi.PlayerState.Stopped ||
                    state == MediaPlayerApi.PlayerState.Replay ||
                    state == MediaPlayerApi.PlayerState.ChangeQuality ||
                    state == MediaPlayerApi.PlayerState.Completed ||
                    state == MediaPlayerApi.PlayerState.SeekLive;
        } else if (nextAction == PlayerAction.Start) {
            isAllowed = state == MediaPlayerApi.PlayerState.Prepared ||
                    state == MediaPlayerApi.PlayerState.Paused ||
                    state == MediaPlayerApi.PlayerState.Started;
        } else if (nextAction == PlayerAction.Seek) {
            isAllowed = state == MediaPlayerApi.PlayerState.Started ||
                    state == MediaPlayerApi.PlayerState.Paused ||
                    state == MediaPlayerApi.PlayerState.Prepared ;
        } else if (nextAction == PlayerAction.ChangeQuality) {
            isAllowed = state == MediaPlayerApi.PlayerState.Prepared ||
                    state == MediaPlayerApi.PlayerState.Started ||
                    state == MediaPlayerApi.PlayerState.Paused ||
                    state == MediaPlayerApi.PlayerState.Stopped ||
                    state == MediaPlayerApi.PlayerState.Error;
        } else if (nextAction == PlayerAction.Pause) {
            isAllowed = state == MediaPlayerApi.PlayerState.Started;
        } else if (nextAction == PlayerAction.Stop ||
                nextAction == PlayerAction.Release) {
            isAllowed =  true;
        } else if (nextAction == PlayerAction.NoLimit) {
            isAllowed =  state != MediaPlayerApi.PlayerState.Error;
        }


        if (!isAllowed) {
            VcPlayerLog.w(TAG, "播放器无法在" + state + "状态下进行" + nextAction + "的操作");
        } else {
            VcPlayerLog.d(TAG, "播放器进行" + nextAction);
        }
        return isAllowed;
    }

    /**
     * Accepts any state without consulting isActionAllowed, so the caller is responsible for valid
     * transitions.
     */
    void setState(MediaPlayerApi.PlayerState state) {
        this.state = state;

        VcPlayerLog.d(TAG, "播放器状态" + this.state);
    }

    public MediaPlayerApi.PlayerState getState() {
        return state;
    }

}
