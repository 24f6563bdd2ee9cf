/*
 * Holds a boat's motion state plus saved player progress such as cash, lake locks, trophies, live
 * well and records, and draws and moves the boat. Move applies the previous call's velocity before
 * recomputing it, so a thrust or rotation change moves the boat one call later.
 */
package com.SelteRa.DoodleFishingLite;

public class Craft {
	
	int          Texture;

	float        Rotation;
	float        Positionx, Positiony;
	float        Velocityx, Velocityy;
	float        RotationVelocity;
	float        ThrustSpeed, DesiredThrust;

	float        Radius;

	int    Cash;
	
	int [] LakeWinnings = new int[15];
	
	int  PlayedGuide;
	boolean [] LakeLocked = new boolean[15];
	boolean [] LakeTrophy1 = new boolean[15];
	boolean [] LakeTrophy2 = new boolean[15];
	boolean [] LakeTrophy3 = new boolean[15];
	boolean [] LakeTrophy4 = new boolean[15];
	Common.FishType LiveWellFishType;
	float [] LiveWellFishWeight = new float[3];
	boolean [] LiveWellSlot = new boolean[3];
	int CurrentLure;
	int CurrentLake;
	float Stat_TimeLeft;
	float TotalWeight;
	int TournamentInProgress;
	float [] RecordFish = new float[5];
		
	Craft()
	{

	};

	// Draw the boat!
	void Draw() 
	{

		MyApp.Mygl.glPushMatrix();

		// Shifts by the camera and a fixed 320, 480 offset, then rotates about that point.
		float posx = Positionx - MyApp.CameraPositionX + 320;
		float posy = Positiony - MyApp.CameraPositionY - 480;

		MyApp.Mygl.glTranslatef(posx,posy, 0);
		MyApp.Mygl.glRotatef(Rotation, 0,0,1);

		MyApp._textures[Texture].drawAtPoint(0,0);		

		MyApp.Mygl.glPopMatrix();		

	};

	void SetThrust(float speed)
	{
		ThrustSpeed = speed;	
	};
	
	void Move(float ticks)
	{		
		Positionx += Velocityx * ticks; 
		Positiony += Velocityy * ticks;
		
		// Rotation is in degrees; 0 heads along +y, and 90 gives velocity (-ThrustSpeed, 0).
		float r = (float) ((Rotation/180.0f)*Math.PI);
		float orientationx = (float) Math.sin(r);
		float orientationy = (float) Math.cos(r);

		Velocityx = -orientationx * ThrustSpeed; 		
		Velocityy = orientationy * ThrustSpeed; 
		
		Rotation += RotationVelocity * ticks;
	}

}
