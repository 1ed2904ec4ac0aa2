/*
 * Groups an array of the nested Particle type, each holding three Vector2 fields, behind update
 * and render methods.
 */
package com.game.shooter;

import com.badlogic.gdx.math.Vector2;

public class MyParticle
{
	Particle[] arrParticle;
	class Particle
	{
		Vector2 p;
		Vector2 v;
		Vector2 f;
		public Particle()
		{
			
		}
		public void update()
		{
			
		}
	}
	public MyParticle(int numParticle)
	{
		
	}
	public void update()
	{
		
	}
	public void render()
	{
		
	}
}
