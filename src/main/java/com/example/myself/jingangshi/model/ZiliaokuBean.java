/*
 * Holds one page of report records, each with file name, author, type, publish time, cover image
 * and viewing address. Both levels implement Serializable, and no field is assigned in the class.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 报告资料库（report/queryList.do）
 */
public class ZiliaokuBean implements Serializable {

    private int total;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一份报告：publishTime 发布时间（毫秒），coverImg 封面（URL 或 data URI），viewUrl 在线查看地址
     */
    public static class RowsBean implements Serializable {
        private int id;
        private String fileName;
        private String author;
        private String reportType;
        private String fileType;
        private long publishTime;
        /**
         * Returned as stored, so a caller has to handle both forms the class comment allows before
         * showing it.
         */
        private String coverImg;
        /**
         * ZiliaoWebActivity loads nothing when its viewUrl extra is null.
         */
        private String viewUrl;

        public int getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getAuthor() {
            return author;
        }

        public String getReportType() {
            return reportType;
        }

        public String getFileType() {
            return fileType;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getViewUrl() {
            return viewUrl;
        }
    }
}
