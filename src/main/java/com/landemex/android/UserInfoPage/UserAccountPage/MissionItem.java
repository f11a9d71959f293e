/*
 * Plain mutable holder for one mission row: a type string that MissionAdapter switches on, a
 * title, an HTML description, a finished flag and the button label. UserAccountSubscriber builds
 * these from the server reply.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

public class MissionItem {

    /**
     * Compared as a string such as "1" through "7"; values outside that set lead to the adapter's
     * download branch.
     */
    private String type;
    private String title;
    private String description;
    private boolean finished;
    private String action;

    public MissionItem(String type, String title, String description, boolean finished, String action) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.finished = finished;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
