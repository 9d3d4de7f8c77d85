package com.norrolor.personal.results;

import com.norrolor.melritix.basemodule.checkinmodule.MonthlyHistory;
import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

public class MonthlyHistoryResults {

	/**
	 * Wraps the MyException from a failed monthly-history request. The field is final and set only
	 * once.
	 */
	public static class MonthlyHistoryError {
		private final MyException error;

		public MonthlyHistoryError(MyException error) {
			super();
			this.error = error;
		}

		public MyException getError() {
			return error;
		}

	}

	/**
	 * Carries the loaded MonthlyHistory list as the same ArrayList reference that was passed in.
	 */
	public static class MonthlyHistoryLoaded {
		private ArrayList<MonthlyHistory> history;

		public MonthlyHistoryLoaded(ArrayList<MonthlyHistory> history) {
			super();
			this.history = history;
		}

		public ArrayList<MonthlyHistory> getHistory() {
			return history;
		}

	}
}
