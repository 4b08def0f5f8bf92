/*
 * Sends one command to mainActivity repeatedly. It waits 135 ms between sends, or 300 ms when
 * AppSettings.irMode is 1.
 */
package roid.spikesroid.tv_remote_for_vizio;

class CommandRepeater implements Runnable 
{
	private final int delay = 135;
	private final int repeatNum;
	private final String command;
	private final MainActivity mainActivity;
	VoiceCmd VCInstance;

	CommandRepeater(VoiceCmd instance,int repeatNum, MainActivity mainActivity, String command) 
	{
		VCInstance = instance;
		this.repeatNum = repeatNum;
		this.mainActivity = mainActivity;
		this.command = command;
	}

	@Override
	public void run() 
	{
		int ir_delay = delay;
		// Sleeps after every send, including the last. For example, repeatNum 3 at 135 ms gives
		// three sends over about 405 ms, and repeatNum 0 or less sends nothing.
		for (int i=1;i<=repeatNum;i++)
		{
			// Once irMode is seen as 1, ir_delay stays at 300 for the rest of this run.
			if(AppSettings.irMode == 1)
			{
				ir_delay = 300;
			}
			mainActivity.sendCommand(command, VCInstance.appContext);
			// An interrupt is swallowed, so the loop keeps sending.
			try {
				Thread.sleep(ir_delay);
			} catch (InterruptedException e) {
			}
		}
	}
}
