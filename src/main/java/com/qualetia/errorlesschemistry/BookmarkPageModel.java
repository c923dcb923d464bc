package com.qualetia.errorlesschemistry;

import java.io.Serializable;

/**
 * One bookmark row. Serializable, because the list travels in the "all" extra.
 */
public class BookmarkPageModel implements Serializable {

    int id;
    int chapterno;
    /**
     * Zero-based within the chapter; the list shows it 1-based.
     */
    int pageno;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChapterno(int chapterno) {
        this.chapterno = chapterno;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }
}
