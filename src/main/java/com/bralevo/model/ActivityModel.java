package com.bralevo.model;

import java.io.Serializable;

/**
 * One community activity; the dates are written as yyyy.MM.dd HH:mm.
 */
public class ActivityModel implements Serializable {
	private String title;
	private String pic;
	private String share_url;
	private String begin_date;
	private String end_date;

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getBegin_date() {
		return begin_date;
	}

	public String getEnd_date() {
		return end_date;
	}
}
