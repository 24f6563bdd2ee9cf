/*
 * Per-species limits for weight, length, energy, runs, scale and jump height.
 */
package com.SelteRa.DoodleFishingLite;

public class FishInfo {
	float MaxWeight;
	float MinWeight;
	float MaxLength;
	float MinLength;
	float MaxEnergy;
	float MaxRuns;
	float MaxRunStrength;
	float ScaleFactor;
	float JumpHeight;
}
