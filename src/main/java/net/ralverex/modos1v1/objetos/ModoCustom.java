/*
 * Holds one mutable set of match options: soup mode, armour and sword type strings, a sharpness
 * level and a potion flag. It is read and written only through plain getters and setters, with no
 * checks on what is stored.
 */
package net.ralverex.modos1v1.objetos;

public class ModoCustom {

	private boolean fullSoup;
	private String armourType, swordType;
	/**
	 * No range check here: zero, negative or large values are stored as given.
	 */
	private int sharpnessLevel;
	private boolean usePotions;

	public boolean isFullSoup() {
		return fullSoup;
	}

	public void setFullSoup(boolean fullSoup) {
		this.fullSoup = fullSoup;
	}

	public String getArmourType() {
		return armourType;
	}

	public void setArmourType(String armourType) {
		this.armourType = armourType;
	}

	public String getSwordType() {
		return swordType;
	}

	public void setSwordType(String swordType) {
		this.swordType = swordType;
	}

	public int getSharpnessLevel() {
		return sharpnessLevel;
	}

	public void setSharpnessLevel(int sharpnessLevel) {
		this.sharpnessLevel = sharpnessLevel;
	}

	public boolean isUsePotions() {
		return usePotions;
	}

	public void setUsePotions(boolean usePotions) {
		this.usePotions = usePotions;
	}


}
