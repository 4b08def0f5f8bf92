package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

/**
 * Each run sleeps channels.digitDelay ms and then sends the next digit of channels.pendingChannelNumber. After
 * the last digit it resets the counters and sends "16".
 */
class SequencePlayTask extends AsyncTask<Void, Void, String> {
    final FavouriteChannels channels;

    SequencePlayTask(FavouriteChannels channels) {
        this.channels = channels;
    }

    protected String sleepDelay(Void... args) {
        // Wait before sending the next digit
        try {
            // After a reset, digitDelay is 0, so the first run does not wait. Later runs use the
            // 900 set below.
            Thread.sleep(channels.digitDelay);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return "val";
    }

    // This is in UI thread
    protected void sendNextDigit(String param) {

        System.out.println("-->" + channels.digitCount);

        // Sets the delay used by the following steps to 900 ms.
        channels.digitDelay = 900;

        if (channels.digitCount < channels.pendingChannelNumber.length()) {
            channels.centerButtonImage.startAnimation(channels.loadAnimationById(3)); // Highlight
            char cs = channels.pendingChannelNumber.charAt(channels.digitCount);
            // pendingChannelNumber must hold only the digits 0-9. getNumericValue returns -1 for other
            // characters, which is not a valid digitLabels index.
            int char_digit = Character.getNumericValue(cs);
            String digitToSend = channels.digitLabels[char_digit];
            channels.mainActivity.sendCommand(digitToSend, channels.appContext); // Send digit to TV
            channels.runDigitTask();
            channels.digitCount++;
        }
        else { // Finally
            // These resets make the next sequence start at the first digit with no initial delay.
            channels.clickCount=0; // Reset click count
            channels.digitCount=0; // Reset all
            channels.digitDelay=0; // Reset
            channels.mainActivity.sendCommand("16", channels.appContext);
        }
    }

    @Override
    protected void onPreExecute() {
    }

    // Params,Progress,Result: calls sleepDelay(); then sendNextDigit()
    @Override
    protected String doInBackground(Void... arg0) {
        return sleepDelay(arg0);
    }

    @Override
    protected void onPostExecute(String result) {
        sendNextDigit(result);
    }
}
