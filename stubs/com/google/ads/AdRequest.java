// Stand-in for the ad SDK's AdRequest: the ad service is not rebuilt. It keeps the gender given.
package com.google.ads;

public class AdRequest {

	public enum Gender { UNKNOWN }

	public Gender gender;

	public void setGender(Gender gender) {
		this.gender = gender;
	}
}
