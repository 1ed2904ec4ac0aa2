/*
 * Simulates a burst of blood particles from one point. Each particle gets a random velocity and
 * lifetime, falls under a fixed downward pull and is drawn with the shared Assets.bloodParticle
 * sprite until its time runs out. isLife on the burst turns false once no particle is alive.
 */
package com.game.shooter;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Particles {
	class particle
	{
		Vector2 p = new Vector2();
		Vector2 f = new Vector2();
		Vector2 v = new Vector2();
		
		float lifeTime = 1.0f;float currentTime = 0;
		boolean isLife;
		float scale;
		
		public particle(Vector2 pos, float scale)
		{
			p.set(pos.x, pos.y);
			Random rnd = new Random();
			// nextInt(20) - 10 gives -10 to 9, which is halved to -5 to 4.5 per axis. lifeTime is
			// a random value in [0, 1).
			v.set(rnd.nextInt(20) - 10, rnd.nextInt(20) - 10);
			v.mul(0.5f);
			
			currentTime = 0.0f;
			this.lifeTime = rnd.nextFloat();
			isLife=true;
			this.scale = scale;
			
		}
		public void update(float dt)
		{
			currentTime = currentTime + dt;
			// With dt 0.016, t is 0.08: v.y drops by 0.32 and p moves by v*0.08*scale. f is then
			// cleared, so the pull never builds up between steps.
			float t = dt * 5;
			f.y -= 4;
			v.add(f.cpy().mul(t));
			p.add(v.cpy().mul(t).mul(scale));
			f.set(0, 0);
			if (currentTime > lifeTime)
			{
				isLife = false;
			}
		}
	}
	particle[] arrParticles;
	int numP;
	public Particles(int numP, Vector2 pos, float scale)
	{
		this.numP = numP;
		arrParticles = new particle[numP];
		for (int i=0;i<numP;i++)
		{
			arrParticles[i] = new particle(pos, scale);
		}
	}
	boolean isLife = true;
	public void update(float dt)
	{
		int count = 0;
		for (int i=0;i<numP;i++)
			if (arrParticles[i].isLife)
			{
				count++;
				arrParticles[i].update(dt);
			}
		// count is taken from the particles alive before this step, so isLife turns false one call
		// after the last particle dies.
		if (count<1)
			isLife = false;
		
	}
	public void render(SpriteBatch spritebatch)
	{	
		for (int i=0;i<numP;i++)
			if (arrParticles[i].isLife)
			{
				Assets.bloodParticle.setSize(8*arrParticles[i].scale,8*arrParticles[i].scale);
				Assets.bloodParticle.setPosition(arrParticles[i].p.x, arrParticles[i].p.y);

				Assets.bloodParticle.draw(spritebatch);
			}
	}
}
