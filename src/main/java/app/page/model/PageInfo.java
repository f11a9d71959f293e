/*
 * A mutable record of a page number, a title and a page size. All three are set in the constructor
 * and each can be replaced through its setter. Nothing here checks their ranges, so zero or
 * negative numbers are stored as given.
 */
package app.page.model;

public class PageInfo {
    private int pageNo;
    private String title;
    private int pageSize;

    public PageInfo(int pageNo, String title, int pageSize) {
        this.pageNo = pageNo;
        this.title = title;
        this.pageSize = pageSize;
    }

    public String getTitle() {
        return title;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
