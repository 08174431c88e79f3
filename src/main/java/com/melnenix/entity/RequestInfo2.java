package com.melnenix.entity;

/**
 * Same envelope as RequestInfo, but with a single T result instead of a list. The result stays
 * null until setResult is called.
 */
public class RequestInfo2<T>{
		
		private int status;
		private int errorState;
		private String description;

		private T result;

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
		public T getResult() {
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
		public void setResult(T result) {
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
			// Writes only the description.
			this.description = description;
		}
		
	}
