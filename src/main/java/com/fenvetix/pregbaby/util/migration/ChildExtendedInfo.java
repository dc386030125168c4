/*
 * Holds per-child measurements: a pounds-and-ounces weight, a separate kilogram weight, height,
 * head circumference, birth hour and minute, and a deleted flag. Static helpers read numbers from
 * EditText fields and convert between inches and centimeters and between pounds and kilograms.
 * Most conversions round through BigDecimal with HALF_EVEN to two decimals. Kilograms to pounds
 * truncates to whole pounds and ounces instead. Setting weight never updates weightKg, nor the
 * reverse.
 */
package com.fenvetix.pregbaby.util.migration;

import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Model for extended information the user can fill in per child.
 */
public class ChildExtendedInfo {
	public final static long LOCAL_CHILD_UID = 0;
	private Long childUid;
	private Weight weight;
	private Double height;
	private Double headCircumference;
	private int birthHour;
	private int birthMinute;
	private boolean isDeleted;
	private Double weightKg;

	/**
	 * Creates an instance with zeroed measurements.
	 */
	public ChildExtendedInfo() {
		this.height = 0.0;
		this.headCircumference= 0.0;
		// Starts at 0 lbs 0 oz in English units, matching weightKg of 0.0 below.
		this.setWeight(0, 0, Weight.Units.ENGLISH);
		this.weightKg = 0.0;
		this.isDeleted = false;
	}

	/** Copy constructor */
	public ChildExtendedInfo(ChildExtendedInfo other) {
		this.childUid = other.childUid;
		// Weight has only final fields, so sharing the reference lets neither copy change the
		// other's weight.
		this.weight = other.weight;
		this.height = other.height;
		this.headCircumference = other.headCircumference;
		this.birthHour = other.birthHour;
		this.birthMinute = other.birthMinute;
		this.isDeleted = other.isDeleted;
		this.weightKg = other.weightKg;
	}

	public Long getChildUid() {
		return childUid;
	}

	public void setChildUid(Long childUid) {
		this.childUid = childUid;
	}

	public Weight getWeight() {
		return weight;
	}

	public void setWeight(final int whole, final int fractional, final Weight.Units units) {
		this.weight = new Weight(whole, fractional, units);
	}

	public void setWeight(final Weight weight) {
		this.weight = weight;
	}

	public Double getWeightKg() {
		return weightKg;
	}

	public void setWeightKg(Double weightKg) {
		this.weightKg = weightKg;
	}

	public Double getHeight() {
		return height;
	}

	public void setHeight(Double height) {
		this.height = height;
	}

	public Double getHeadCircumference() {
		return headCircumference;
	}

	public void setHeadCircumference(Double headCircumference) {
		this.headCircumference = headCircumference;
	}

	public int getBirthHour() {
		return birthHour;
	}

	public void setBirthHour(int birthHour) {
		this.birthHour = birthHour;
	}

	public int getBirthMinute() {
		return birthMinute;
	}

	public void setBirthMinute(int birthMinute) {
		this.birthMinute = birthMinute;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public boolean getIsDeleted() {
		return isDeleted;
	}

    public static Double parseDoubleFromEditText(EditText editText) {
        // Keeps only digits and dots, so "12.5 cm" parses as 12.5 and a leading minus sign is
        // dropped. Text with no digits, or with two dots, throws NumberFormatException.
        return Double.parseDouble(editText.getText().toString().replaceAll("[^\\d\\.]", ""));
    }

	public static Double parseInchesFromCentimeters(EditText centimeters) {
		Double cm = parseDoubleFromEditText(centimeters);
		// convert centimeters to inches:
		BigDecimal bd = new BigDecimal(cm / 2.54);
		// 50 cm / 2.54 = 19.685..., which rounds to 19.69.
		bd = bd.setScale(2, RoundingMode.HALF_EVEN);
		return bd.doubleValue();
	}

	/**
	 * Converts inches to centimeters, rounded to two decimals.
	 * @param inches to convert to centimeters
	 * @return Double
	 */
	public static Double convertInchesToCentimeters(Double inches) {
		// convert inches to centimeters:
		BigDecimal bd = new BigDecimal(inches * 2.54);
		// 20 inches * 2.54 = 50.8, which is returned as 50.8.
		bd = bd.setScale(2, RoundingMode.HALF_EVEN);
		return bd.doubleValue();
	}

	/**
	 * Converts a weight in pounds and ounces to kilograms, rounded to two decimals.
	 * @param weight to convert to kilograms
	 * @return Double
	 */
	public static Double convertLbsToKg(Weight weight) {
		// Ounces are sixteenths of a pound, so 7 lbs 8 oz is 7.5 pounds; 7.5 / 2.2046 = 3.4019...,
		// which rounds to 3.40.
		double poundsInDecimal = (double)weight.getWhole() + (double)weight.getFractional() / 16.0;
		BigDecimal bd = new BigDecimal(poundsInDecimal / 2.2046);
		bd = bd.setScale(2, RoundingMode.HALF_EVEN);
		return bd.doubleValue();
	}

	/**
	 * Converts kilograms to a weight in whole pounds and ounces.
	 * @param weightKg to convert to pounds and ounces
	 * @return Weight
	 */
	public static Weight convertKgToLbs(Double weightKg) {
		// Truncates at each step instead of rounding, so 3.40 kg gives 7.4956 pounds, which is 7
		// lbs and 7.93 ounces, returned as 7 lbs 7 oz. A pounds-to-kilograms-to-pounds round trip
		// can therefore lose an ounce.
		double wholeAndFractionalPounds = weightKg * 2.2046;
		int whole = (int) wholeAndFractionalPounds;
		double decimalDifference = wholeAndFractionalPounds - whole;
		double ounces = decimalDifference * 16;
		int fractional = (int) ounces;
		return new Weight(whole, fractional, Weight.Units.ENGLISH);
	}

	/**
	 * Immutable pound and ounce pair tagged with a unit system.
	 */
	public static class Weight {
		public enum Units { ENGLISH, METRIC };

		private final int whole;
		private final int fractional;

		private final Units units;

		public Weight() {
			this(0, 0, Units.ENGLISH);
		}

        /** Copy Constructor */
        public Weight(final Weight weight) {
            this(weight.getWhole(), weight.getFractional(), weight.getUnits());
        }

		public Weight(final int whole, final int fractional, final Weight.Units units) {
			this.whole = whole;
			this.fractional = fractional;
			this.units = units;
		}

		public int getWhole() {
			return whole;
		}

		public int getFractional() {
			return fractional;
		}

		public Units getUnits() {
			return units;
		}

		/**
		 * Always labels the parts as lbs and oz, whatever the units field holds.
		 */
		public String toString() {
			return whole + " lbs " + fractional + " oz";
		}
	}
}
