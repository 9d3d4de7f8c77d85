/*
 * Holds result objects for check-in operations. There are two error wrappers around a MyException,
 * one for check-in and one for check-in dates. A third object carries the loaded dates and a
 * fourth the completed Checkin.
 */
package com.norrolor.personal.results;

import com.norrolor.melritix.basemodule.checkinmodule.Checkin;
import com.norrolor.melritix.basemodule.checkinmodule.CheckinDate;
import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

public class CheckinResults {
	/**
	 * The error is final, so each instance reports one failure for its whole life.
	 */
	public static class CheckinError {
		private final MyException error;

		public CheckinError(MyException error) {
			super();
			this.error = error;
		}

		public MyException getError() {
			return error;
		}

	}

	/**
	 * Same shape as CheckinError, but a distinct type, so failures to load dates can be told apart
	 * from check-in failures.
	 */
	public static class CheckinDatesError {
		private final MyException error;

		public CheckinDatesError(MyException error) {
			super();
			this.error = error;
		}

		public MyException getError() {
			return error;
		}

	}

	/**
	 * Holds the same ArrayList reference it was given.
	 */
	public static class CheckinDatesLoaded {
		private ArrayList<CheckinDate> dates;

		public CheckinDatesLoaded(ArrayList<CheckinDate> dates) {
			super();
			this.dates = dates;
		}

		public ArrayList<CheckinDate> getDates() {
			return dates;
		}
		
	}

	/**
	 * Stores the resulting Checkin and offers no getter for it.
	 */
	public static class CheckinDone {
		private Checkin checkin;

		public CheckinDone(Checkin checkin) {
			super();
			this.checkin = checkin;
		}
		
	}
}
