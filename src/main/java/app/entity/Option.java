/*
 * Mutable name and selected flag. ExpertListFragment.onEvent receives it over EventBus, matches
 * name against each expert row's PID and copies selected into that row's followed state.
 */
package app.entity;

public class Option {

    private String name;
    
    private boolean selected;

    public Option(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
