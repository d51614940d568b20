/*
 * Plain holder for one timed reminder with four string fields and no logic; time is kept as text,
 * so nothing here checks its format.
 */
package com.dk.mp.core.activity.alerm;

/**
 * 定时提醒：key、标题、内容、时间(yyyy-MM-dd HH:mm)
 */
public class Alerm
{
	private String key;
	private String title;
	private String content;
	private String time;

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}
}
