/*
 * Holds the player fish's state (position, health, speed, sprite frame, pushed velocity and three
 * timed effects) and advances it once per frame through update. gotPowerUp, gotInvincible and
 * ghost each start an effect by setting its flag and zeroing its timer. update then adds the
 * elapsed time gt to each active timer, blinks or pulses near the end, and clears the flag once
 * the duration passes.
 */
package cooper.framework;

public class UserFish {
	public boolean invincible = false;
	private float invincibleTime = 0;
	public int invincibleDuration = 15;
	
	public boolean magnetBlink = false;
	private float magnetBlinkTime = 0;
	private float magnetBlinkDuration = 0.25f;
	
	public boolean forcefieldBlink = false;
	private float forcefieldBlinkTime = 0;
	private float forcefieldBlinkDuration = 0.25f;
	
	private float powerUpTime = 0;
	public int powerUpDuration = 15;
	
	public int speed = 0;
	public int health = 5;
	
	public float velocityX = 0;
	public float velocityY = 0;
	
	public float addedVelocityX = 0;
	public float addedVelocityY = 0;
	
	public boolean ghost = false;
	public int ghostDuration = 3;
	public float ghostTime = 0;
	public float ghostUpTime = 0;
	public float ghostUpDuration = 0.15f;
	public boolean ghostUp = true;
	public int alpha = 255;
	
	public float x, y;
	public int size;
	public boolean direction;
	
	public float velocityDecrement = 0.5f;
	
	public int numSprite;
	public int sprite;
	public long spriteUpdate;
	public long updateDelay;
	
	public boolean powerUp;
	
	public void update(float gt) {
		//update user sprite
		if (System.currentTimeMillis() > spriteUpdate + (updateDelay - speed*6)) {
			spriteUpdate = System.currentTimeMillis();
			sprite = (sprite + 1) % 16;
		}
		
		// check if powerup should be over and if magnet powerup should start blinking
		if (powerUp) {
			powerUpTime += gt;
			
			// Blinking starts after three quarters of the duration: with the default 15, once
			// powerUpTime passes 11.25, magnetBlink flips every 0.25.
			if (powerUpTime > powerUpDuration * 0.75) {
				magnetBlinkTime += gt;
				if (magnetBlinkTime > magnetBlinkDuration) {
					magnetBlinkTime = 0;
					magnetBlink = !magnetBlink;
				}
			} else {
				magnetBlink = false;
			}
			if (powerUpTime > powerUpDuration) {
				// This runs only while powerUp is true, so the toggle always clears it.
				powerUp = !powerUp;
			}
		}
		
		// check if invincible should be over and if forcefield should start blinking
		if (invincible) {
			invincibleTime += gt;
			
			if (invincibleTime > invincibleDuration * 0.75) {
				forcefieldBlinkTime += gt;
				if (forcefieldBlinkTime > forcefieldBlinkDuration) {
					forcefieldBlinkTime = 0;
					forcefieldBlink = !forcefieldBlink;
				}
			} else {
				forcefieldBlink = false;
			}
			if (invincibleTime > invincibleDuration) {
				invincible = !invincible;
			}
		}
		
		// while ghosted, pulse the alpha up and down until the ghost time runs out
		if (ghost) {
			ghostTime += gt;
			ghostUpTime += gt;
			
			// Subtracting the period instead of zeroing keeps any leftover time, so the pulse
			// rhythm doesn't drift with uneven gt.
			if (ghostUpTime >= ghostUpDuration) {
				ghostUpTime -= ghostUpDuration;
				ghostUp = !ghostUp;
			}
			if (ghostUp) {
				// Alpha moves in steps of 30 only while it stays strictly between 50 and 255.
				// Starting from 25 it rises 55, 85, up to 235, and falling stops at 55.
				if (alpha + 30 < 255) {
					alpha += 30;
				}
			} else {
				if (alpha - 30 > 50) {
					alpha -= 30;
				}
			}
			
			if (ghostTime > ghostDuration) {
				ghost = !ghost;
				alpha = 255;
			}
		}
		
		// velocity getting back to 0
		if (addedVelocityX > 0) {
			if (addedVelocityX - velocityDecrement >= 0) {
				addedVelocityX -= velocityDecrement;
			} else {
				addedVelocityX = 0;
			}
		} else if (addedVelocityX < 0) {
			if (addedVelocityX + velocityDecrement <= 0) {
				addedVelocityX += velocityDecrement;
			} else {
				addedVelocityX = 0;
			}
		}
		
		if (addedVelocityY > 0) {
			if (addedVelocityY - velocityDecrement >= 0) {
				addedVelocityY -= velocityDecrement;
			} else {
				addedVelocityY = 0;
			}
		} else if (addedVelocityY < 0) {
			if (addedVelocityY + velocityDecrement <= 0) {
				addedVelocityY += velocityDecrement;
			} else {
				addedVelocityY = 0;
			}
		}
	}
	
	public void ghost() {
		// Starts nearly transparent so the pulse fades the fish in.
		alpha = 25;
		ghost = true;
		ghostTime = 0;
	}
	
	public void gotInvincible() {
		// Zeroing the timer makes a repeat pickup restart a full duration instead of adding to the
		// time left.
		invincible = true;
		invincibleTime = 0;
	}
	
	public void gotPowerUp() {
		powerUp = true;
		powerUpTime = 0;
	}
}
