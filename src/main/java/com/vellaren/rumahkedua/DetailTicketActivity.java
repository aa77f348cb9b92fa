/*
 * Fills six text views from the Ticket passed under the intent extra "ticket": number, subject,
 * report, status text, store name and creation time. onContentViewCreated only copies values
 * across and relies on the annotated views and extra being set by the time it runs.
 */
package com.vellaren.rumahkedua;

import android.widget.TextView;

import com.fenlisproject.elf.core.annotation.ContentView;
import com.fenlisproject.elf.core.annotation.IntentExtra;
import com.fenlisproject.elf.core.annotation.ViewId;
import com.fenlisproject.elf.core.base.BaseActivity;
import com.vellaren.rumahkedua.model.Ticket;

/**
 * Shows the ticket that the previous screen passed as "ticket".
 */
@ContentView(R.layout.activity_detail_ticket)
public class DetailTicketActivity extends BaseActivity {

    @ViewId(R.id.txt_ticket_number)
    private TextView txtNumber;

    @ViewId(R.id.txt_ticket_subject)
    private TextView txtSubject;

    @ViewId(R.id.txt_ticket_report)
    private TextView txtReport;

    @ViewId(R.id.txt_ticket_status)
    private TextView txtStatus;

    @ViewId(R.id.txt_store_name)
    private TextView txtStoreName;

    @ViewId(R.id.txt_create_time)
    private TextView txtCreateTime;

    @IntentExtra("ticket")
    private Ticket ticket;

    @Override
    protected void onContentViewCreated() {
        txtNumber.setText(ticket.getTicket_number());
        txtSubject.setText(ticket.getTicket_subject());
        txtReport.setText(ticket.getTicket_report());
        // Status and store are nested objects, so their text comes through a second getter on
        // each.
        txtStatus.setText(ticket.getTicket_status().getStatus());
        txtStoreName.setText(ticket.getStore().getStore_name());
        txtCreateTime.setText(ticket.getCreate_time());
    }
}
