/*
 * Plain mutable state for one fish: position, size, speed, velocity and animation, held in public
 * fields. Other classes read these fields directly; HighScoresScreen, for instance, picks a sprite
 * from withinDistance and the sign of speed.
 */
package cooper.framework;

public class Fish
{
	public float	x;
	public float	y;
	public float	lastWake;
	public int		sprite;
	public boolean	withinDistance;
	public boolean	increase;
	public boolean	direction;
	public int		size;

	// speed
	public float	speed;
	public float	addedVelocityX;
	public float	addedVelocityY;
	public float	addedGlide;

	// animation
	public float	spriteUpdate;
	public boolean	switchSprite;

}
