/*
 * Holds a message, an int staus and a list of labels; each label is an inner ListsEntity with a
 * label id and a label name. Values enter only through setters.
 */
package com.app.szl.entity;

import java.util.List;

public class LabelEntity {
	private String msg;
	private int staus;
	private List<ListsEntity> lists;

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStaus(int staus) {
		this.staus = staus;
	}

	public void setLists(List<ListsEntity> lists) {
		this.lists = lists;
	}

	public String getMsg() {
		return msg;
	}

	public int getStaus() {
		return staus;
	}

	public List<ListsEntity> getLists() {
		return lists;
	}

	/**
	 * ListsEntity is a non-static inner class, so each label needs an enclosing LabelEntity
	 * instance to be created.
	 */
	public class ListsEntity {
		private String labelid;
		private String labelname;

		public void setLabelid(String labelid) {
			this.labelid = labelid;
		}

		public void setLabelname(String labelname) {
			this.labelname = labelname;
		}

		public String getLabelid() {
			return labelid;
		}

		public String getLabelname() {
			return labelname;
		}

	}
}
