/*
 * Tracks feeding progress toward a per-level threshold on a 40-tick meter. updateMeter(int) adds
 * points to fill and sets fillQueue to fill over the current threshold, capped at 1.
 * updateMeter(float), called each frame, moves actualFill up one tick every 16 calls until
 * actualFill / 40 reaches fillQueue, and returns true on a level-up. removeTicks takes ticks away
 * and starts a three-second removal blink, and an empty meter blinks, fades emptyAlpha and plays a
 * warning.
 */
package cooper.framework;

public class HungerMeter
{
	public int	fill;
	public float	fillQueue;
	public int	actualFill;
	int			sprite;
	public boolean	blink;
	private float	blinkTime			= 0;
	private float	blinkDelay			= 0.25f;
	public int	toRemove;
	public boolean removeBlink;
	private float removeDuration = 3.0f;
	private float removeTime = 0;
	private float removeBlinkTime =0;
	private float removeBlinkDelay =0.1f;
	public int emptyAlpha;
	private float emptyDuration =3.0f;
	private float emptyTime=0.001f;
	/**
	 * The point threshold for each level. index stops at the last entry, 10000.
	 */
	public int[] threshHolds = {200,400,600,800,1200,1400,1600,1800,2000,2200,10000};
	int index;
	public boolean soundEnabled;

	public HungerMeter()
	{
		fill = 0;
		fillQueue = 0;
		actualFill = 0;
		sprite = 0;
		blink = false;
		toRemove =0;
		removeBlink = false;
		emptyAlpha =255;
		index =0;
	}

	public void updateMeter(int fillAmount)
	{
		fill += fillAmount;
		if (fill >= threshHolds[index])
			fillQueue = 1f;
		else
			fillQueue = (float) fill /threshHolds[index];
	}

	public boolean updateMeter(float gt)
	{
		if (toRemove > 0)
		{
			removeBlinkTime +=gt;
			removeTime +=gt;
			if ( removeBlinkTime > removeBlinkDelay)
			{
				removeBlinkTime -=removeBlinkDelay;
				removeBlink = !removeBlink;
			}
			if (removeTime > removeDuration)
			{
				toRemove = 0;
				removeBlink = false;
				removeBlinkTime =0;
				removeTime =0;
			}
		}
		// For example, 100 points at threshold 200 give fillQueue 0.5, so the bar rises until
		// actualFill reaches 20.
		if (actualFill/40f < fillQueue)
		{

			sprite = ++sprite % 16;
			if (sprite == 0)
			{
				actualFill++;
				// increase bar image to next fullness
				if (actualFill == 40)
				{
					fill = 0;
					actualFill -=34;
					if (index < threshHolds.length - 1)
						index++;
					fillQueue =(float) fill /threshHolds[index];
					return true;
				}
			}
		}
		if (actualFill < 0)
			actualFill = 0;
		if (fillQueue < 0 )
			fillQueue =0;
		if (fill < 0)
			fill =0;
			
		if (actualFill ==0)
		{
			// emptyTime starts at 0.001, so the warning does not sound on the first empty frame.
			// It sounds only after a full three-second cycle resets emptyTime to exactly 0, while
			// emptyAlpha fades from 255 to 0 over each cycle.
			if (emptyTime == 0 && soundEnabled)
			{
				Assets.warning.play(1);
				
			}
			emptyTime +=gt;
			emptyAlpha = (int) (255-(emptyTime/emptyDuration)*255);
			
			if (emptyTime >= emptyDuration)
				emptyTime =0;
		}

		if (actualFill == 0)
		{
			blinkTime +=gt;
			if (blinkTime > blinkDelay)
			{
				blinkTime -= blinkDelay;
				blink = !blink;
			}
		}
		return false;
	}

	public float removeTicks(int hunger)
	{
		// Ticks are converted to points at the current threshold. At index 0, hunger 4 removes 4 /
		// 40 * 200 = 20 points from fill and returns 20. Negative values are clamped by the next
		// updateMeter(float).
		toRemove +=hunger;
		actualFill -= hunger;
		fillQueue -=(float)hunger/40f;
		fill -= ((float)hunger/40f)*threshHolds[index];
		return ((float) hunger/40f)*threshHolds[index];
	}
	
}
