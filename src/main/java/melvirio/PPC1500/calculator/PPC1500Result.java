/*
 * Shows the total score and X count, passed as strings in the Intent extras under "Result" and
 * "TotalX", and closes on the Menu button.
 */
package melvirio.PPC1500.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class PPC1500Result extends Activity {
	private TextView textResult;
	private TextView textTotalX;
	private Bundle bundle;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultview);
		textResult = findViewById(R.id.TextViewTotalScore);
		textTotalX = findViewById(R.id.TextViewTotalX);

		bundle = getIntent().getExtras();
		textResult.setText(bundle.getString("Result"));
		textTotalX.setText(bundle.getString("TotalX"));
		
	}

	// OnClickHandler for "Menu"-button
	public void myClickHandler (View view) {
		switch (view.getId()) {
		case R.id.ButtonMenu:
			// The counter screen already finished itself, so closing here goes back to the menu.
			finish();
			break;
		}
		
	}
}
