package com.melnenix.entity;

import java.util.List;

/**
 * Response envelope whose result is a list of T. Status, errorState and description stay 0, 0 and
 * null until set.
 */
public class RequestInfo<T> {
	
	private int status;
	private int errorState;
	private String description;
	
	private List<T> result;

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the errorState
	 */
	public int getErrorState() {
		return errorState;
	}

	/**
	 * @return the result
	 */
	public List<T> getResult() {
		return result;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param errorState the errorState to set
	 */
	public void setErrorState(int errorState) {
		this.errorState = errorState;
	}
	/**
	 * @param result the result to set
	 */
	public void setResult(List<T> result) {
		this.result = result;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		// Stores the description and leaves the int status unchanged.
		this.description = description;
	}

}
