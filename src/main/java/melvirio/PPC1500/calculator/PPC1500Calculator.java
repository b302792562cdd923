/*
 * Main menu screen: each match button fills a Bundle with a "Match" type and a starting "Stage"
 * label, then starts the counter screen with it.
 */
package melvirio.PPC1500.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class PPC1500Calculator extends Activity {
	/**
	 * Built once in onCreate and reused by every click, so the counter screen always gets the
	 * extras from the latest button.
	 */
	private Intent counterIntent;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		counterIntent = new Intent(this, PPC1500Counter.class);
	}

	// OnClick-handler for buttons.
	public void myClickHandler(View view) {
		
		Bundle bundle = new Bundle();

		switch (view.getId()) {
			case R.id.Button150:
				bundle.putString("Match", "150");
				bundle.putString("Stage", "Match 1");
				break;
			case R.id.Button60:
				bundle.putString("Match", "60");
				bundle.putString("Stage", "Stage 1+2");
				break;
			case R.id.Button48:
				bundle.putString("Match", "48");
				bundle.putString("Stage", "Stage 1+2");
				break;
			case R.id.ButtonBlank:
				bundle.putString("Match", "Blank");
				bundle.putString("Stage", "Blank");
				break;
		}	
		// Each of the four cases sets both keys, so values from an earlier click are overwritten
		// in the reused Intent.
		counterIntent.putExtras(bundle);
		startActivity(counterIntent);
	}

}
