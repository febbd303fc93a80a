/*
 * Holds one page of a goods listing as plain data: a status and message, the total product count
 * as text, the list of items, and paging details. Every field has a plain getter and setter with
 * no checks, so values are stored exactly as set, and fields never set stay null or 0.
 * GoodsTypeAdapter reads the item list and the total count from this bean and appends later pages
 * into the same list object. The two nested entry types are inner, not static, classes, so each
 * instance of them belongs to an enclosing GoodsTypeBean.
 */
package com.app.szl.activity.goods;

import java.util.List;

public class GoodsTypeBean {

    private int status;
    private String msg;
    /**
     * Kept as a string. The adapter prints it in the header and compares it with "0" to decide
     * whether the header opens anything.
     */
    private String itemTotalNum;
    /**
     * May be null. The adapter then treats the page as having no items and shows only its header
     * row.
     */
    private List<ListsEntity> lists;
    private PagearrEntity pagearr;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setLists(List<ListsEntity> lists) {
        this.lists = lists;
    }

    public void setPagearr(PagearrEntity pagearr) {
        this.pagearr = pagearr;
    }

    public void setItemTotalNum(String itemTotalNum) {
        this.itemTotalNum = itemTotalNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListsEntity> getLists() {
        return lists;
    }

    public PagearrEntity getPagearr() {
        return pagearr;
    }

    public String getItemTotalNum() {
        return itemTotalNum;
    }

    public int getStatus() {
        return status;
    }

    /**
     * One goods entry. Every field is a string, including price and sale count, so the adapter
     * displays them as given. Creating one needs an enclosing GoodsTypeBean instance.
     */
    public class ListsEntity {
        private String itemimg;
        private String itemname;
        private String propertyvalue;
        private String price;
        /**
         * brandid, typeid and title are what a tapped row passes to the result screen. itemimg,
         * itemname, propertyvalue, price and salenum fill the row itself.
         */
        private String brandid;
        private String typeid;
        private String salenum;
        private String title;
        private String storeinfo;

        public void setItemimg(String itemimg) {
            this.itemimg = itemimg;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public void setPropertyvalue(String propertyvalue) {
            this.propertyvalue = propertyvalue;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public void setSalenum(String salenum) {
            this.salenum = salenum;
        }

        /**
         * The parameter is named titles, but it simply sets the title field.
         */
        public void setTitle(String titles) {
            this.title = titles;
        }

        public void setStoreinfo(String storeinfo) {
            this.storeinfo = storeinfo;
        }

        public String getItemimg() {
            return itemimg;
        }

        public String getItemname() {
            return itemname;
        }

        public String getPropertyvalue() {
            return propertyvalue;
        }

        public String getPrice() {
            return price;
        }

        public String getBrandid() {
            return brandid;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getSalenum() {
            return salenum;
        }

        public String getTitle() {
            return title;
        }

        public String getStoreinfo() {
            return storeinfo;
        }
    }

    /**
     * Paging details for the response. count is held as a string while the other fields are ints,
     * and all are stored without any cross-checks.
     */
    public class PagearrEntity {
        private int pagetotal;
        private int nextpage;
        private int prevpage;
        private int pagesize;
        private String count;
        private int start;
        private int page;

        public void setPagetotal(int pagetotal) {
            this.pagetotal = pagetotal;
        }

        public void setNextpage(int nextpage) {
            this.nextpage = nextpage;
        }

        public void setPrevpage(int prevpage) {
            this.prevpage = prevpage;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        public int getNextpage() {
            return nextpage;
        }

        public int getPrevpage() {
            return prevpage;
        }

        public int getPagesize() {
            return pagesize;
        }

        public String getCount() {
            return count;
        }

        public int getStart() {
            return start;
        }

        public int getPage() {
            return page;
        }
    }

}
