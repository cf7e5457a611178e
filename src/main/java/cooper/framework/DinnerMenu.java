/*
 * Slides four menu rows in from the right screen edge to leftPadding and back out again, and marks
 * which meal slots are edible. updateDinnerMenu is the per-frame entry point. It steps fishSprite
 * through eight frames and calls moveIn while in is set and done is not, or moveOut while both out
 * and done are set. Each row starts moving only after the row before it has travelled more than
 * rowOffsets pixels, so the rows arrive staggered. moveOut runs in reverse order, from row 4 back
 * to row 1, and ends by calling reset.
 */
package cooper.framework;

import java.util.ArrayList;

public class DinnerMenu
{
	public int			fishSprite;
	/**
	 * Four rows of slots: four in the first row and two in each of the others, eight in all. Only
	 * the first slot starts out true.
	 */
	ArrayList<boolean[]>	edibles				= new ArrayList<boolean[]>();
	boolean[][]				edible				= new boolean[4][4];

	boolean					isActive			= false;
	int						speed				= 2000;

	int						rowOffsets			= 200;

	float					spriteTime			= 0;
	float					spriteDelay			= 0.06f;
	int						screenWidth;
	int						screenHeight;
	int						leftPadding;

	int						tileHeight;
	int						tileWidth;

	boolean					in;
	boolean					out;
	boolean					done;

	int						row1X;
	int						row2X;
	int						row3X;
	int						row4X;

	public DinnerMenu(int screenWidth, int screenHeight, int buttonX)
	{
		fishSprite = 0;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		leftPadding = buttonX;
		edibles.add(new boolean[]
		{ true, false, false, false });
		edibles.add(new boolean[]
		{ false, false });
		edibles.add(new boolean[]
		{ false, false });
		edibles.add(new boolean[]
		{ false, false });

		in = false;
		out = false;
		done = false;

		row1X = screenWidth;
		row2X = screenWidth;
		row3X = screenWidth;
		row4X = screenWidth;
	}

	public void updateDinnerMenu(float gt)
	{
		spriteTime += gt;
		if (spriteTime > spriteDelay)
		{
			spriteTime -= spriteDelay;
			// The counter wraps from 7 back to 0, because ++ gives 8 and 8 % 8 is 0.
			fishSprite = ++fishSprite % 8;
		}
		if (in && !done)
		{

			moveIn(gt);
		}
		if (out && done)
		{
			moveOut(gt);
		}
	}

	public void moveIn(float gt)
	{
		// The row positions are ints, so the compound subtraction truncates the float step. At gt
		// 0.016 a row moves 32 px in a frame, and it is clamped at leftPadding so it never
		// overshoots.
		if (row1X - (2000 * gt) >= leftPadding)
			row1X -= (2000 * gt);
		else
			row1X = leftPadding;
		// Row 2 waits until row 1 is more than rowOffsets (200) px left of the right edge. Rows 3
		// and 4 follow the same rule behind the row before them.
		if (row1X < screenWidth - rowOffsets)
		{
			if (row2X - (2000 * gt) >= leftPadding)
				row2X -= (2000 * gt);
			else
				row2X = leftPadding;
		}
		if (row2X < screenWidth - rowOffsets)
		{
			if (row3X - (2000 * gt) >= leftPadding)
				row3X -= (2000 * gt);
			else
				row3X = leftPadding;
		}
		if (row3X < screenWidth - rowOffsets)
		{
			if (row4X - (2000 * gt) >= leftPadding)
				row4X -= (2000 * gt);
			else
			{
				row4X = leftPadding;
				// done is set only when row 4 lands. That stops moveIn and allows moveOut to run
				// once out is set.
				done = true;
			}
		}

	}

	public void reset()
	{
		in = false;
		out = false;
		done = false;
	}

	public void moveOut(float gt)
	{

		if (row4X + (2000 * gt) <= screenWidth)
			row4X += (2000 * gt);
		else
			row4X = screenWidth;
		// In reverse, each row leaves only after the row below it has moved more than rowOffsets
		// px right of leftPadding.
		if (row4X > leftPadding + rowOffsets)
		{
			if (row3X + (2000 * gt) <= screenWidth)
				row3X += (2000 * gt);
			else
				row3X = screenWidth;
		}
		if (row3X > leftPadding + rowOffsets)
		{
			if (row2X + (2000 * gt) <= screenWidth)
				row2X += (2000 * gt);
			else
				row2X = screenWidth;
		}
		if (row2X > leftPadding + rowOffsets)
		{
			if (row1X + (2000 * gt) <= screenWidth)
				row1X += (2000 * gt);
			else
			{
				row1X = screenWidth;
				// The flags are cleared but the rows stay at screenWidth, so the next moveIn
				// starts again from the right edge.
				reset();
			}
		}
	}

	public void updateEdibles(int hunger)
	{
		// The check is klicks <= hunger, so hunger + 1 slots are marked in row order. For example,
		// hunger 2 marks slots 0 to 2 of the first row. A negative hunger marks none, and slots
		// are never cleared here.
		int klicks = 0;
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < edibles.get(i).length; j++)
			{
				if (klicks <= hunger)
				{
					edibles.get(i)[j] = true;
					klicks++;
				}
			}
		}
	}
}
