/*
 * Wraps one gxtkSample. g_new2 leaves the sample null, which bb_audio_PlaySound treats as silent.
 */
package com.valritor.tales;

class bb_audio_Sound
{
	gxtkSample f_sample;
	
	public bb_audio_Sound()
	{
		this.f_sample = null;
	}

	public bb_audio_Sound g_new(gxtkSample t_sample)
	{
		this.f_sample = t_sample;
		return this;
	}

	public bb_audio_Sound g_new2()
	{
		return this;
	}
}
