/*
 * Plain mutable value holder pairing an ActionType with a text label, a boolean flag and an int
 * count. The constructor sets all four fields and each one has a getter and setter. Nothing is
 * validated, so a null option or label and any count are stored as given.
 */
package app.entity;

public class Article {

     public enum ActionType {
        LILK,
        COLLECT,
        COMMENT,
        PAID
    }
    private ActionType option;
    private String label;

    private boolean flag;
    private int count;


    public Article(ActionType option, String label, boolean flag, int count) {
        this.option = option;
        this.label = label;
        this.flag = flag;
        this.count = count;
    }

    public void setOption(ActionType option) {
        this.option = option;
    }

    public int getCount() {
        return count;
    }

    public ActionType getOption() {
        return option;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
