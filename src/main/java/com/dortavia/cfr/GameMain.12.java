package com.dortavia.cfr;

import android.graphics.Color;

import com.dortavia.cfr.http.HttpManager;

public class GameMain
{
	String[] szSubject;

	/**
	 * Draws the title and body lines for the current tutorial step; a step outside 1 to 11 draws
	 * only the title.
	 */
	void DrawTutorialText()
	{
		// The title comes from szSubject at index Tutorial-1, so Tutorial is expected to be
		// 1-based and no larger than the array; Tutorial 0 throws here before any body text is
		// drawn.
		PutTextColor(200, 55, szSubject[SifaActivity.Tutorial-1], 20, true, Color.rgb(0, 0, 255), Color.rgb(255, 255, 255));
		// iblank is the y position of the next line, moved 16 per line; the extra 16 steps leave a
		// blank line between paragraphs.
		int iblank = 82;

		if(SifaActivity.Tutorial==1)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut11_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut12_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut13_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut14_explain), 12, false);
		}

		if(SifaActivity.Tutorial==2)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut21_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut22_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut23_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut24_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut25_explain), 12, false);
		}

		if(SifaActivity.Tutorial==3)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut31_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut32_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut33_explain), 12, false); iblank+=16;
			// The extra 16+16+7 leaves room below this line before the next block of text.
			PutText(57, iblank, SifaActivity.GetString(R.string.tut34_explain), 12, false); iblank+=16+16+16+7;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut35_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut36_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut37_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut38_explain), 12, false); iblank+=16;
		}

		if(SifaActivity.Tutorial==4)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut41_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut42_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut43_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut44_explain), 12, false);
		}

		if(SifaActivity.Tutorial==5)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut51_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut52_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut53_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut54_explain), 12, false); iblank+=16;
			// Drawn at x 81 instead of 57, so this line is indented further than its neighbours.
			PutText(81, iblank, SifaActivity.GetString(R.string.tut55_explain), 12, false); iblank+=16+16;
			// These two lines use their own colours and x 52, unlike the plain text above them.
			PutTextColor(52, iblank, SifaActivity.GetString(R.string.tut56_explain), 12, false, Color.rgb(0, 0, 0), Color.rgb(0, 255, 0)); iblank+=16+16+10;
			PutTextColor(52, iblank, SifaActivity.GetString(R.string.tut57_explain), 12, false, Color.rgb(0, 0, 0), Color.rgb(0, 255, 0)); iblank+=16;
		}

		if(SifaActivity.Tutorial==6)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut61_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut62_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut63_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut64_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut65_explain), 12, false); iblank+=16;
		}

		if(SifaActivity.Tutorial==7)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut71_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut72_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut73_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut74_explain), 12, false); iblank+=16;
		}

		if(SifaActivity.Tutorial==8)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut81_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut82_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut83_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut84_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut85_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut86_explain), 12, false); iblank+=16;
		}

		if(SifaActivity.Tutorial==9)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut91_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut92_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut93_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut94_explain), 12, false);
		}

		if(SifaActivity.Tutorial==10)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut101_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut102_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut103_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut104_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut105_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut106_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut107_explain), 12, false); iblank+=16;
		}

		if(SifaActivity.Tutorial==11)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut111_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut112_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut113_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut114_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut115_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut116_explain), 12, false); iblank+=16;
		}
	}

	public void CheckCCEvent()
	{
		// Runs only once the server date string is non-empty; an empty string leaves every CC
		// field and CCView untouched from the previous call.
		if(HttpManager.GetInstance().m_szDate.length() > 0)
		{
			// Expects a "year-month-day" string of at least three dash-separated numeric parts;
			// fewer parts throw ArrayIndexOutOfBoundsException and non-numeric parts throw
			// NumberFormatException, both after nothing has been written.
			String[] szDate = HttpManager.GetInstance().m_szDate.split("-");

			SifaActivity.m_iYear = Integer.parseInt(szDate[0]);
			SifaActivity.m_iMonth = Integer.parseInt(szDate[1]);
			SifaActivity.m_iDay = Integer.parseInt(szDate[2]);

			// Cleared before the comparison so that a same-day date (m_iDay equal to CCDay) leaves
			// CCView false and does not send the hide message.
			SifaActivity.CCView = false;

			if( SifaActivity.m_iDay > SifaActivity.CCDay )
			{
				// A gap of two or more days resets CCSun; moving forward exactly one day keeps it,
				// e.g. CCDay 14 to day 15 keeps CCSun, CCDay 14 to day 16 resets it.
				if( Math.abs(SifaActivity.m_iDay - SifaActivity.CCDay) >= 2 )
				{
					SifaActivity.CCSun = 0;
				}

				SifaActivity.CCDay = SifaActivity.m_iDay;
				SifaActivity.CCMonth = SifaActivity.m_iMonth;
				SifaActivity.CCYear = SifaActivity.m_iYear;

				SifaActivity.CCView = true;
				SifaActivity.SendHandler(-100, "hide");
			}
			else
			if( SifaActivity.m_iDay < SifaActivity.CCDay )
			{
				//지난 달

				if( SifaActivity.m_iDay > 1 )
				{
					SifaActivity.CCSun = 0;
				}

				// Storing the new date here makes a repeat call with the same server date fall
				// into neither branch.
				SifaActivity.CCDay = SifaActivity.m_iDay;
				SifaActivity.CCMonth = SifaActivity.m_iMonth;
				SifaActivity.CCYear = SifaActivity.m_iYear;

				SifaActivity.CCView = true;
				SifaActivity.SendHandler(-100, "hide");
			}
		}
	}
}
