/*
 * Builds a three-field form panel whose fields stay disabled until setParameters fills them from a
 * CGI-style parameter string. Only the first field filters typed characters. Its trimmed text
 * drives STEP_COMPLETED or STEP_INPROGRESS events, and panelActive checks it again when leaving
 * backward. The third field is usable only while the second holds text. When focus leaves the
 * third field, its host text is sent to the listener as a GET_HTTP_DATA request, and the reply
 * replaces it. getParameters reports all three values, blanking the third when that field is
 * disabled.
 */
package hp.ov.reporting;

import hp.ov.awt.LabeledComponent;
import hp.ov.net.CgiEntries;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class Instantiate extends Panel implements TaskPanel, TextListener, FocusListener, KeyListener {
	static final int FIELD_SZ=30;
	static final String LABEL_1 = "label1";
	static final String LABEL_2 = "label2";
	static final String LABEL_3 = "label3";
	static final String TEXT_1 = "text1";
	static final String TEXT_2 = "text2";
	static final String TEXT_3 = "text3";
	static final String SUB_SEP = "|";
	/**
	 * Background shown on text3 while it is disabled; activeColor is applied when it becomes
	 * usable again.
	 */
	static final Color inactiveColor = SystemColor.textInactiveText;
	static final Color activeColor = SystemColor.text;
	static final String dnsUrlParm = "dnsURL";

	/**
	 * Prefix to which the trimmed host name from text3 is appended when building the lookup
	 * request.
	 */
	private String dnsURL = "/OvCgi/nnmRptConfig.exe?Action=GetHostByName&Content&Host=";

	private TaskPanelListener taskEar = null;
	TextField text1;
	TextField text2;
	TextField text3;
	LabeledComponent panel1;
	LabeledComponent panel2;
	LabeledComponent panel3;
	GridBagLayout layout;
	GridBagConstraints c;
	CgiEntries entries;
	String helpURL = null;
	/**
	 * Set when panelActive finds invalid characters in text1; only keyTyped clears it, on the next
	 * accepted character.
	 */
	boolean text1Invalid = false;

	public Instantiate() {
		layout=new GridBagLayout();
		setLayout(layout);

		text1 = new TextField(null,FIELD_SZ);
      		text1.setEnabled(false);
		// Only text1 gets the key listener, so text2 and text3 accept any character.
		text1.addKeyListener(this);
		text1.addTextListener(this);
		text1.addFocusListener(this);
		panel1 = new LabeledComponent(text1,LabeledComponent.ABOVE);

		text2 = new TextField(null,FIELD_SZ);
     		text2.setEnabled(false);		
		text2.addTextListener(this);
		text2.addFocusListener(this);		
		panel2 = new LabeledComponent(text2,LabeledComponent.ABOVE);

		text3 = new TextField(null,FIELD_SZ);
 		text3.setEnabled(false);
		text3.addTextListener(this);
		text3.addFocusListener(this);		
		panel3 = new LabeledComponent(text3,LabeledComponent.ABOVE);

		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		// Equal 0.15 weights split spare height evenly, and the SOUTHWEST/WEST/NORTHWEST anchors
		// gather the three rows around the middle.
		c.weighty = 0.15;
		layout.setConstraints(panel1,c);
		add(panel1);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weighty = 0.15;
		layout.setConstraints(panel2,c);
		add(panel2);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weighty = 0.15;
		layout.setConstraints(panel3,c);
		add(panel3);
	}

	public Insets getInsets() {
		return new Insets(10,10,10,10);
	}

	public void setParameters(String parameters) {
		entries = new CgiEntries(parameters);
		panel1.setText(entries.find(LABEL_1));
		panel2.setText(entries.find(LABEL_2));
		panel3.setText(entries.find(LABEL_3));
		text1.setText(entries.find(TEXT_1));
		text2.setText(entries.find(TEXT_2));
		text3.setText(entries.find(TEXT_3));

		String value = entries.find(dnsUrlParm);
		if (value != null) {
			// The dnsURL parameter is read but not applied
		}

		// Enabling happens only after the texts are set; text3 then follows text2, being enabled
		// with the active color when text2 is non-empty and disabled and greyed otherwise.
		text1.setEnabled(true);
		text2.setEnabled(true);		
		String t_str = text2.getText();
		if (t_str != null && t_str.length() != 0) {
			text3.setEnabled(true);		
			text3.setBackground(activeColor);
		}
		else {
			text3.setEnabled(false);		
			text3.setBackground(inactiveColor);			
		}
	}

	public void keyPressed(KeyEvent evt)
	{
	}

	public void keyReleased(KeyEvent evt)
	{
	}

	public void keyTyped(KeyEvent evt)
	{
		if(evt.getSource() == text1) {
			Character keyChar = new Character(evt.getKeyChar());
			if(!(validChar(keyChar))) {
				System.out.println("Unallowed character: '" + keyChar + "'");
				evt.consume();
				return;
			}
			// Accepting a character clears the invalid flag, so panelActive can show its message
			// again on the next failure.
			text1Invalid = false;
		}
	}

	private boolean validString(String str)
	{
		String s = null;

		for(int i = 0; i < str.length(); i++)
		{
			s = str.substring(i, i + 1);

			if (!validBytes(s.getBytes()))
				return false;
		}
		return true;
	}

	private boolean validChar(Character ch)
	{
		return validBytes(ch.toString().getBytes());
	}

	private boolean validBytes(byte b[])
	{
		// Unlike the report-name rule in panelActive's message, this accepts space, parentheses
		// and percent as well. Multi-byte characters and control keys such as backspace (8) pass.
		// For example, '(' passes, but '#' (35) returns false.
		byte c=b[0];

		if (b.length==1 && (c >= ' ') &&
			!((c >= '0') && (c <= '9')) &&	// Valid number
			!((c >= 'A') && (c <= 'Z')) &&	// Valid upper case letter
			!((c >= 'a') && (c <= 'z')) &&	// Valid lower case letter
			(c != ' ') && (c != '.'))	// Space or Period
		{
			if (c != '(' &&		// Open paren
				c != ')' &&		// Close paren
				c != '%' &&		// Percent
				c != '-' &&		// Minus
				c != '_') 	// Under bar
				return false;
		}
		return true;
	}	

	public void textValueChanged(TextEvent evt) {
		if(evt.getSource() == text1) {
			if(taskEar != null) {
				TaskPanelEvent tpEvt;
				// Trimming means a field holding only spaces still reports STEP_INPROGRESS.
				String s = text1.getText().trim();
				if(s != null && s.length() !=0) {
					tpEvt = new TaskPanelEvent(this,TaskPanelEvent.STEP_COMPLETED);
				}
				else {
					tpEvt = new TaskPanelEvent(this,TaskPanelEvent.STEP_INPROGRESS);
				}
				taskEar.onTaskPanelEvent(tpEvt);
			}
		}
		else if(evt.getSource() == text2) {
			// Keeps text3 in step with text2 on every edit, using the same rule as setParameters.
			String t_str = text2.getText();
			if (t_str != null && t_str.length() != 0) {
				text3.setEnabled(true);							
				text3.setBackground(activeColor);
			}
			else {
				text3.setEnabled(false);				
				text3.setBackground(inactiveColor);				
			}
		}
	}

	public ResourceInfo[] getParameters() {
		ResourceInfo[] res = new ResourceInfo[3];
		// text1 is trimmed but text2 and text3 are sent as typed; a disabled text3 contributes an
		// empty string. The same string serves as both label and value in each entry.
		String s1 = text1.getText().trim();
		String s2 = text2.getText();
		String s3 = "";
		if(text3.isEnabled()) {
			s3 = text3.getText();
		}
		res[0] = new ResourceInfo(
			TEXT_1,
			panel1.getText(),
			s1,
			s1);
		res[1] = new ResourceInfo(
			TEXT_2,
			panel2.getText(),
			s2,
			s2);
		res[2] = new ResourceInfo(
			TEXT_3,
			panel3.getText(),
			s3,
			s3);
		return res;
	}

	public void addTaskPanelListener(TaskPanelListener ear) {
		taskEar = ear;
	}

    	public void focusGained(FocusEvent evt) {
		// Select all text when we gain focus
		TextField tf = (TextField)evt.getSource();
		tf.setSelectionStart(0);
		tf.setSelectionEnd(tf.getText().length());
    	}

    	public void focusLost(FocusEvent evt) {
		// Remove the select on loss of focus
		TextField tf = (TextField)evt.getSource();
		int caretPos = tf.getCaretPosition();    		
		tf.setSelectionStart(caretPos);
		tf.setSelectionEnd(caretPos);    		
		
		// The lookup runs only when text3 is enabled, its trimmed text is non-empty and a listener
		// exists. For "  web1 ", the request is dnsURL followed by "web1". The listener's reply is
		// cast to String and overwrites text3.
		if(tf == text3 && text3.isEnabled()) {
			String host = text3.getText().trim();
			if (host != null &&
				host.length() > 0 &&
				dnsURL != null &&
				taskEar != null) {

				StringBuffer url = new StringBuffer();
				url.append(dnsURL);
				url.append(host);	

				TaskPanelEvent tpEvt = new TaskPanelEvent(this, TaskPanelEvent.GET_HTTP_DATA, url.toString());
				String canonicalHost = (String)taskEar.onTaskPanelEvent(tpEvt);
				text3.setText(canonicalHost);
			}
		}
    	}	
	
	/**
	 * Moving forward focuses text1 and puts every caret at the end of its text. Moving back checks
	 * text1: on a bad character it reports STEP_INPROGRESS every time, but shows the info box and
	 * refocuses only on the first detection. Readiness needs a non-flagged, non-empty trimmed
	 * text1.
	 */
	public boolean panelActive(boolean forward) {
		String str = text1.getText().trim();
		if (forward) {
			text1.requestFocus();
			text1.setCaretPosition(text1.getText().length());
			text2.setCaretPosition(text2.getText().length());
			text3.setCaretPosition(text3.getText().length());
		}
		else if (! validString(str)) {
			TaskPanelEvent tpEvt = new TaskPanelEvent(this,TaskPanelEvent.STEP_INPROGRESS);
			taskEar.onTaskPanelEvent(tpEvt);

			String err = MsgHandler.getString(7,"Report name contains invalid characters.  Alphanumeric, space, percent, period, underscore, parenthesis and minus are valid.");
			tpEvt = new TaskPanelEvent(this,TaskPanelEvent.SHOW_INFO_BOX,err);
			if (text1Invalid == false) {
				text1.requestFocus();
				taskEar.onTaskPanelEvent(tpEvt);
			}
			text1Invalid = true;
		}
		return (!text1Invalid && str != null && str.length()>0);
	}

	public void setHelpURL(String url) {
		helpURL = url;
	}

	public String getHelpURL() {
		return helpURL;
	}	
}
