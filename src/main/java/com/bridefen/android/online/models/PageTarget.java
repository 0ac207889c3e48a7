/*
 * Mutable holder for a turn index, a task index and a token; both indices start at -1 until they
 * are set.
 */
package com.bridefen.android.online.models;

public class PageTarget
{
	private int turnIndex = -1;
	private int taskIndex = -1;
	private String token;

	public PageTarget()
	{

	}

	public int getTurnIndex()
	{
		return turnIndex;
	}

	public void setTurnIndex(int turnIndex)
	{
		this.turnIndex = turnIndex;
	}

	public int getTaskIndex()
	{
		return taskIndex;
	}

	public void setTaskIndex(int taskIndex)
	{
		this.taskIndex = taskIndex;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

}
