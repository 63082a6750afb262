/*
 * Modal message window that shows a long text in a scrolled text pane, with a Close button above
 * it. Text is set through setMessage, either by the one-argument constructor or afterwards. Close
 * and the window's close box both just hide and dispose it.
 */
package ca.mb.armchair.DBAppBuilder.Dialogs;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class DialogLongString extends JDialog
{
	private JScrollPane jScrollPaneMessage;
    private JTextPane jMessage;
    private JButton jButtonOk;

	private void initComponents()//GEN-BEGIN:initComponents
    {
        jScrollPaneMessage = new JScrollPane();
        jMessage = new JTextPane();
        jButtonOk = new JButton();

        setTitle("Message");
        setModal(true);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }

        });

        // pack sizes the window mainly from this 600 by 300 preferred size.
        jScrollPaneMessage.setPreferredSize(new Dimension(600, 300));
        jMessage.setPreferredSize(new Dimension(6, 6));
        jScrollPaneMessage.setViewportView(jMessage);

        // A JDialog content pane uses BorderLayout by default, so "Center" gives the text all the
        // spare space and "North" puts the button on top.
        getContentPane().add(jScrollPaneMessage, "Center");

        jButtonOk.setText("Close");
        jButtonOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                doOk(evt);
            }

        });
        getContentPane().add(jButtonOk, "North");

        pack();
    }//GEN-END:initComponents
	
	public	void	setMessage(String m)
	{
		jMessage.setText(m);
		// Scrolls back to the top after the text is replaced, so a long message is shown from its
		// first line.
		jScrollPaneMessage.getVerticalScrollBar().setValue(0);
	}
		
	private	void	doOk(ActionEvent evt)
	{
		setVisible(false);
		dispose();
	}
	
    void closeDialog(WindowEvent evt)
    {
        setVisible(false);
        dispose();
    }

	/** 
	  * Create an empty message dialog.
	  */
	public	DialogLongString()
	{
		initComponents();
	}

	/** 
	  * Create a message dialog showing the given text.
	  */
	public	DialogLongString(String Msg)
	{
		initComponents();
		
		setMessage(Msg);
	}
}
