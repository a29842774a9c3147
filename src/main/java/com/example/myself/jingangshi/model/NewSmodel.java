/*
 * Response holder for a list of notices, each with an id, a title and content.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 公告（report/zcfgQuery.do）
 */
public class NewSmodel implements Serializable {

    /**
     * Null when the response has no rows field.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        /**
         * A primitive id reads 0 when missing.
         */
        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
