package com.SelteRa.DoodleFishingLite;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ParticleSystem 
{
	ArrayList<Particle> ParticleList;
	/**
	 * Removals are collected here and applied after the update loop, so ParticleList is not
	 * changed while it is being indexed.
	 */
	ArrayList<Particle> ParticlesToRemove;
	
	public ParticleSystem()
	{
		ParticleList = new ArrayList<Particle>();
		ParticlesToRemove = new ArrayList<Particle> ();
	}
	
	public void AddItem(Particle obj)
	{
		ParticleList.add(obj);
	}
	
	public void DeleteItem(Particle obj)
	{
		ParticlesToRemove.add(obj);
	}
	
	public int GetNumParticles()
	{
		return ParticleList.size();
	}
	
	public Particle CreateParticle(int texnum, int px, int py, int vx, int vy)	
	{
		Particle p;
		
		p = new Particle();
		// CreateParticle already adds the particle to the list, so calling AddItem on it as well
		// would draw it twice.
		ParticleList.add(p);
		p.PositionX=px;
		p.PositionY=py;
		p.VelocityX=vx;
		p.VelocityY=vy;
		p.Texture=texnum;
		//force alpha to be set at start
		p.Alpha=255.0f;
		//set life
		p.Life=100.0f;

		return p;
	}
	
	public void Draw()
	{
		int i;
		Particle p;

		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		// Additive blending while particles draw.
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		for (i=0;i<ParticleList.size();i++)
		{
			//get particle pointer
			p=ParticleList.get(i);
			p.Draw();
		}
		
		// Restores normal alpha blending for everything drawn after the particles.
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
	}
	
	public void Update(float ticks)
	{
		int i,j;
		Particle p;
		//move all particles
		for (i=0;i<ParticleList.size();i++)
		{
			//get particle pointer
			p=ParticleList.get(i);
			p.Update(ticks);
			// This runs after p.Update. A particle that has fully faded goes from Life 0 to below
			// 0 here.
			p.Life-=ticks;
			if (p.Life<0.0f)
			{
				//flag this particle for removal from the list
				DeleteItem(p);
			}
		}

		//remove flagged particles
		for (i=0;i<ParticlesToRemove.size();i++)
		{
			//get particle pointer
			p=ParticlesToRemove.get(i);
			// indexOf returns -1 for a particle already removed, so duplicates in the remove list
			// do no harm.
			j=ParticleList.indexOf(p);
			if (j!=-1)
			{
				ParticleList.remove(j);
			}
		}
		//clear the remove list
		ParticlesToRemove.clear();
		
	}

	/**
	 * The Update(1.0) call also moves and fades every particle once, which makes no difference
	 * because all of them are flagged.
	 */
	public void RemoveAllParticles()
	{
		Particle p;
		//flag all particles for removal
		for (int i=0;i<ParticleList.size();i++)
		{
			//get particle pointer
			p=ParticleList.get(i);
			DeleteItem(p);
		}
		//process deletes
		Update(1.0f);

	}
	
}
