/*
 * A poll answer read from JSON that doubles as its own Comparator: compare ranks choices by
 * TotalChosen, highest first, while equals and hashCode identify a choice only by PollChoiceId.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

import java.util.Comparator;

public class PollChoice implements Comparator<PollChoice> {
	public String PollChoiceId;
	public String Text;
	public String Description;
	public String ImageUrl;
	public String ThumbnailUrl;
	public int TotalChosen;
	public boolean IsChosen;
	public boolean IsAnswer;

	public static PollChoice deserialize(String json) {
		Gson gson = new Gson();
		PollChoice pollChoice = gson.fromJson(json, PollChoice.class);
		return pollChoice;
	}

	public String toString() {
		Gson json = new Gson();
		return json.toJson(this);
	}

	/**
	 * Descending order: counts 5 and 2 return -1, so the 5 comes first; equal counts return 0 even
	 * for different choices, and no field of the comparator instance itself is read.
	 */
	@Override
	public int compare(PollChoice pollChoice1, PollChoice pollChoice2) {
		if (pollChoice1.TotalChosen > pollChoice2.TotalChosen) {
			return -1;
		} else if (pollChoice1.TotalChosen < pollChoice2.TotalChosen) {
			return 1;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only PollChoiceId, matching equals, so a null id hashes to 31.
		result = prime * result + ((PollChoiceId == null) ? 0 : PollChoiceId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PollChoice other = (PollChoice) obj;
		if (PollChoiceId == null) {
			if (other.PollChoiceId != null)
				return false;
		} else if (!PollChoiceId.equals(other.PollChoiceId))
			return false;
		return true;
	}

}
