/*
 * A mutable holder for a single content string, set at construction and changeable through its
 * setter.
 */
package app.page.model;

public class PageContent {
    private String content;

    public PageContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
