/*
 * Collects per-stage hit counts for a course of fire and keeps running totals. onCreate reads the
 * starting stage and the match type from the launching Intent. Each Next click reads the seven
 * fields, checks the shot total against the stage's expected count, adds to the totals and
 * advances the on-screen label, which holds the stage state. After the last stage, the totals are
 * written into the received bundle and the result screen replaces this one.
 */
package melvirio.PPC1500.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class PPC1500Counter extends Activity {
	private Bundle bundle;
	private EditText textX;
	private EditText text10;
	private EditText text9;
	private EditText text8;
	private EditText text7;
	private EditText text0;
	private EditText textM;

	private TextView matchLabel;
	private String xText, tenText, nineText, eightText, sevenText, zeroText, missText;
	private String currentMatch, matchType;
	/**
	 * maxHits is the expected shot count for the current stage, where 0 turns the count check off;
	 * shotCount is the sum of all seven fields.
	 */
	private int maxHits, shotCount;
	private int x, ten, nine, eight, seven, zero, miss;
	/**
	 * The totals accumulate across stages and are reset only by initMatch, which runs once in
	 * onCreate.
	 */
	private int totalXInt, matchScoreInt, totalScoreInt;
	private String errorMessage;
	private boolean ok;
	private Intent resultIntent;

	// Resets the totals and the match state.
	private void initMatch() {
		maxHits = 0;
		totalXInt = 0;
		totalScoreInt = 0;
		matchScoreInt = 0;
		ok = true;
		currentMatch = "";
		matchType = "";
		errorMessage = "";
	}

	// Erases the entry fields.
	private void clearFields() {
		textX.setText("");
		text10.setText("");
		text9.setText("");
		text8.setText("");
		text7.setText("");
		text0.setText("");
		textM.setText("");
		textX.setFocusable(true);
	}

	// Set up EditText fields and matchLabel.
	private void initTexts() {
		textX = findViewById(R.id.EditTextX);
		text10 = findViewById(R.id.EditText10);
		text9 = findViewById(R.id.EditText9);
		text8 = findViewById(R.id.EditText8);
		text7 = findViewById(R.id.EditText7);
		text0 = findViewById(R.id.EditText0);
		textM = findViewById(R.id.EditTextMiss);
		matchLabel = findViewById(R.id.TextViewMatch);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultcalc);

		initTexts();
		initMatch();
		clearFields();

		resultIntent = new Intent(this, PPC1500Result.class);
		bundle = getIntent().getExtras();
		currentMatch = bundle.getString("Stage");
		matchType = bundle.getString("Match");
		matchLabel.setText(currentMatch);
	}

	// OnClick handler for action buttons
	public void myClickHandler(View view) {
		// The label text, not the field of the same name, picks the stage, because the label is
		// advanced after each valid stage.
		String currentMatch = (String) matchLabel.getText();
		
		switch(view.getId()) {
			case R.id.ButtonNext:	// Action button
				// The "150" course runs Match 1 to 4 and then both stages: 24+18+24+24+30+30 = 150
				// shots.
				if (currentMatch.equals("Match 1")) {
					maxHits = 24;
					ok = countScoreAndValidate();
					if (ok) {
						matchLabel.setText("Match 2");
						clearFields();
					} else {
						showError();
					}
				} else if (currentMatch.equals("Match 2")) {
					maxHits = 18;
					ok = countScoreAndValidate();
					if (ok) {
						matchLabel.setText("Match 3");
						clearFields();
					} else {
						showError();
					}
				} else if (currentMatch.equals("Match 3")) {
					maxHits = 24;
					ok = countScoreAndValidate();
					if (ok) {
						matchLabel.setText("Match 4");
						clearFields();
					} else {
						showError();
					}
				} else if (currentMatch.equals("Match 4")) {
					maxHits = 24;
					ok = countScoreAndValidate();
					if (ok) {
						matchLabel.setText("Stage 1+2");
						clearFields();
					} else {
						showError();
					}
				} else if (currentMatch.equals("Stage 1+2") && matchType.equals("48")) {
					maxHits = 18;
					ok = countScoreAndValidate();
					if (ok) {
						matchLabel.setText("Stage 3+4");
						clearFields();
					} else {
						showError();
					}
				} else if (currentMatch.equals("Stage 1+2")) {
					maxHits = 30;
					ok = countScoreAndValidate();
					if (ok) {
						matchLabel.setText("Stage 3+4");
						clearFields();
					} else {
						showError();
					}
				} else if (currentMatch.equals("Stage 3+4")){
					maxHits = 30;
					ok = countScoreAndValidate();
					if (ok) {
						sumUpAndFinish();
					} else {
						showError();
					}
				} else if (currentMatch.equals("Blank")) {
					maxHits = 0;
					ok = countScoreAndValidate();
					if (ok) {
						sumUpAndFinish();
					} else {
						showError();
					}
				}
				break;
			case R.id.Background:	// Background, hide soft input
				// Tapping the background hides the soft keyboard opened by the entry fields.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(textX.getWindowToken(), 0);
				break;
		}
	}
	
	/**
	 * These keys are written into the bundle received from the menu, so the Match and Stage keys
	 * also travel to the result screen.
	 */
	private void setResultData() {
		bundle.putString("Result", Integer.toString(totalScoreInt));
		bundle.putString("TotalX", Integer.toString(totalXInt));
	}
	
	private boolean countScoreAndValidate() {
		boolean isValid;
		
		getValues();
		// For example, with maxHits 24 and 26 shots entered the message is "+2", and with 21 shots
		// it is "-3". The fields are kept so the user can correct them.
		if((maxHits != 0) && (maxHits != shotCount)) {
			isValid = false;
			if(shotCount > maxHits) {
				errorMessage = "+" + (shotCount - maxHits);
			} else {
				errorMessage = "-" + (maxHits - shotCount);
			}
		} else {
			isValid = true;
			// X hits must be added before multiplyScore scales x by 10, or each X would count as
			// ten in totalXInt.
			totalXInt = totalXInt + x;
			multiplyScore();
			totalScoreInt = totalScoreInt + matchScoreInt;
		}
		return(isValid);
	}
	
	/**
	 * X and 10 both score 10, while 0 and miss score nothing. For example, 5 X, 10 tens, 6 nines
	 * and 3 eights give 50+100+54+24 = 228.
	 */
	private void multiplyScore() { 
		matchScoreInt = 0;
		x = x*10;
		ten = ten*10;
		nine = nine*9;
		eight = eight*8;
		seven = seven*7;
		matchScoreInt = x + ten + nine + eight + seven;
	}
	
	// Get values from text boxes
	void getValues() {
		xText = ((EditText) findViewById(R.id.EditTextX)).getText().toString();
		tenText = ((EditText) findViewById(R.id.EditText10)).getText().toString();
		nineText = ((EditText) findViewById(R.id.EditText9)).getText().toString();
		eightText = ((EditText) findViewById(R.id.EditText8)).getText().toString();
		sevenText = ((EditText) findViewById(R.id.EditText7)).getText().toString();
		zeroText = ((EditText) findViewById(R.id.EditText0)).getText().toString();
		missText = ((EditText) findViewById(R.id.EditTextMiss)).getText().toString();
		// Treat empty fields as zero
		if(xText.equals("")) {
			xText = "0";
		}
		if(tenText.equals("")) {
			tenText = "0";
		}
		if(nineText.equals("")) {
			nineText = "0";
		}
		if(eightText.equals("")) {
			eightText = "0";
		}
		if(sevenText.equals("")) {
			sevenText = "0";
		}
		if(zeroText.equals("")) {
			zeroText = "0";
		}
		if(missText.equals("")) {
			missText = "0";
		}

		shotCount = 0;
		x = Integer.parseInt(xText);
		ten = Integer.parseInt(tenText);
		nine = Integer.parseInt(nineText);
		eight = Integer.parseInt(eightText);
		seven = Integer.parseInt(sevenText);
		zero = Integer.parseInt(zeroText);
		miss = Integer.parseInt(missText);

		// Zeros and misses count toward the shot total that is checked against maxHits, though
		// they add no points.
		shotCount = x + ten + nine + eight + seven + zero + miss;
	}
	
	// Finalizes calculations and shows the result view.
	private void sumUpAndFinish() {
		setResultData();
		resultIntent.putExtras(bundle);
		startActivity(resultIntent);
		// Finishing the counter takes it off the back stack, so leaving the result screen returns
		// to the menu.
		finish();
	}
	
	// For handling erroneous input from the user
	private void showError() {

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Error");
		alertDialog.setMessage("Wrong number of shots entered (" + errorMessage + ")");
		// The listener does nothing, so OK only closes the dialog and the stage stays where it is.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
			}
		});
		alertDialog.show();		
	}
}
