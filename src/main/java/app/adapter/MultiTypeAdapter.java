/*
 * Drives a RecyclerView list whose rows all share one of eleven layouts, picked by the viewType
 * fixed at construction. onCreateViewHolder inflates that layout and caches its child views in the
 * matching holder, and onBindViewHolder splits the row's ListItem payload on '|' and copies fields
 * into those views, so the two switches must stay in step case by case. The item list is shared by
 * reference with the caller, who changes it and then notifies the adapter; its size is the row
 * count, so an empty list shows no rows.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ListItem;

import com.elsavo.com.R;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class MultiTypeAdapter extends RecyclerView.Adapter {

    /**
     * Selects layout, holder class and binding for every row of this adapter; 0 to 9 have their
     * own cases and any other value falls to the default image row.
     */
    public final int viewType;
    /**
     * Raw list of ListItem objects, cast at each read; it is the very list the caller passed in,
     * since only the reference is stored.
     */
    public final ArrayList items;

    /**
     * Stores both arguments without checking them; a null list fails only later, when getItemCount
     * calls size on it.
     */
    public MultiTypeAdapter(ArrayList items, int viewType) {
        super();

        this.viewType = viewType;

        // All branches do the same thing, so viewType only matters later, in onBindViewHolder()
        // and onCreateViewHolder().
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: {
                this.items = items;
                break;
            }
            default: {
                this.items = items;
                break;
            }
        }
    }

    /**
     * Each branch returns the list size, so the row count never depends on viewType. For a list of
     * three items the RecyclerView binds positions 0, 1 and 2.
     */
    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0: {
                return items.size();
            }

            case 1: {
                return items.size();
            }

            case 2: {
                return items.size();
            }

            case 3: {
                return items.size();
            }

            case 4: {
                return items.size();
            }

            case 5: {
                return items.size();
            }

            case 6: {
                return items.size();
            }

            case 7: {
                return items.size();
            }

            case 8: {
                return items.size();
            }

            case 9: {
                return items.size();
            }

            default: {
                return items.size();
            }
        }
    }

    /**
     * Fills a recycled holder for one row. Each branch's cast must match the holder that onCreateViewHolder()
     * builds for the same viewType, or a ClassCastException follows. Payload fields are split on
     * "|", which is escaped because split takes a regex. Trailing empty fields are dropped by
     * split, so the last field a branch reads must be non-empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the location branch uses color.
        int color;
        switch (this.viewType) {
            case 0: {
                HelpHolder helpHolder = (HelpHolder) holder;
                // Help rows read payload fields 1 to 3 and ignore field 0, so the payload needs at
                // least four fields.
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                // Evaluated left to right, position + 1 is integer addition before the '.' is
                // appended, so position 0 shows "1." rather than "01.".
                helpHolder.numberText.setText(position + 1 + ".");
                helpHolder.receiptText.setText(parts[1]);
                helpHolder.guestText.setText(parts[2]);
                helpHolder.dateText.setText(parts[3]);
                break;
            }

            case 1: {
                FineHolder fineHolder = (FineHolder) holder;
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                fineHolder.numberText.setText(position + 1 + ".");
                fineHolder.lateText.setText(parts[1]);
                // Fine rows share the help rows' field shape; the amount gets a fixed prefix, so
                // field "15000" shows as "Rp. 15000".
                fineHolder.amountText.setText("Rp. " + parts[2]);
                fineHolder.dateText.setText(parts[3]);
                break;
            }

            case 2: {
                ShiftScheduleHolder scheduleHolder = (ShiftScheduleHolder) holder;
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                // Schedule rows use field 0 for the date, 2 for the status code, 3 and 4 for in
                // and out times, 5 and 6 for in setting and difference, 7 and 8 for out setting
                // and difference, and 9 and 10 for in and out fines; fewer than eleven fields
                // throws ArrayIndexOutOfBoundsException.
                scheduleHolder.dateText.setText(parts[0]);
                scheduleHolder.inTimeText.setText(parts[3]);
                scheduleHolder.inSettingText.setText(parts[5]);
                scheduleHolder.inDiffText.setText(parts[6]);
                scheduleHolder.outTimeText.setText(parts[4]);

                // Both fine layouts are reset to INVISIBLE on every bind. A recycled holder
                // would otherwise keep a layout shown for an earlier row. INVISIBLE keeps the row
                // height steady.
                scheduleHolder.inFineLayout.setVisibility(View.INVISIBLE);
                scheduleHolder.outFineLayout.setVisibility(View.INVISIBLE);

                // Only the out setting treats "00:00:00" as empty and shows a blank; the in
                // setting at field 5 is shown as given.
                if (parts[7].equals("00:00:00")) {
                    scheduleHolder.outSettingText.setText("");
                } else {
                    scheduleHolder.outSettingText.setText(parts[7]);
                }

                scheduleHolder.outDiffText.setText(parts[8]);

                // Status codes "-", 0, 1, 2, 4 and 5 each pick an icon. Any other code, such as
                // "3", clears the icon a reused holder showed.
                if (parts[2].equals("-")) {
                    scheduleHolder.scheduleIcon.setImageResource(R.drawable.tidak);
                } else if (parts[2].equals("0")) {
                    scheduleHolder.scheduleIcon.setImageResource(R.drawable.dayoff);
                } else if (parts[2].equals("1")) {
                    scheduleHolder.scheduleIcon.setImageResource(R.drawable.sunny);
                } else if (parts[2].equals("2")) {
                    scheduleHolder.scheduleIcon.setImageResource(R.drawable.sleep);
                } else if (parts[2].equals("4")) {
                    scheduleHolder.scheduleIcon.setImageResource(R.drawable.ijin);
                } else if (parts[2].equals("5")) {
                    scheduleHolder.scheduleIcon.setImageResource(R.drawable.mangkir);
                } else {
                    scheduleHolder.scheduleIcon.setImageDrawable(null);
                }

                // trim lets " 0" and "0 " count as zero and keep the layout hidden; any other
                // text, such as "5000" or "0.00", shows the layout with the raw field.
                if (!parts[9].trim().equals("0")) {
                    scheduleHolder.inFineLayout.setVisibility(View.VISIBLE);
                    scheduleHolder.inFineText.setText(parts[9]);
                }

                // The out fine follows the same rule with field 10, independently of the in fine.
                if (!parts[10].trim().equals("0")) {
                    scheduleHolder.outFineLayout.setVisibility(View.VISIBLE);
                    scheduleHolder.outFineText.setText(parts[10]);
                }
                break;
            }

            case 3: {
                ShiftInputHolder inputHolder = (ShiftInputHolder) holder;
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                // Field 0 holds four comma-separated parts, day, date, morning and night;
                // "a,b,c,d" gives day a, date b, "M: c" and "P: d". Fewer than four parts throws.
                String[] dayParts = parts[0].split("\\,");
                inputHolder.dayText.setText(dayParts[0]);
                inputHolder.dateText.setText(dayParts[1]);
                inputHolder.morningText.setText("M: " + dayParts[2]);
                inputHolder.nightText.setText("P: " + dayParts[3]);

                // This set maps "-" to its own image and has no case for "5". Other codes clear the
                // icon a reused holder showed.
                if (parts[2].equals("-")) {
                    inputHolder.iconView.setImageResource(R.drawable.no_schedule);
                } else if (parts[2].equals("0")) {
                    inputHolder.iconView.setImageResource(R.drawable.dayoff);
                } else if (parts[2].equals("1")) {
                    inputHolder.iconView.setImageResource(R.drawable.sunny);
                } else if (parts[2].equals("2")) {
                    inputHolder.iconView.setImageResource(R.drawable.sleep);
                } else if (parts[2].equals("4")) {
                    inputHolder.iconView.setImageResource(R.drawable.ijin);
                } else {
                    inputHolder.iconView.setImageDrawable(null);
                }
                break;
            }

            case 4: {
                CompetencyHolder competencyHolder = (CompetencyHolder) holder;
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                // Competency rows show fields 1 to 4 as given, with no number formatting.
                competencyHolder.titleText.setText(parts[1]);
                competencyHolder.subtitleText.setText(parts[2]);
                competencyHolder.priceText.setText(parts[3]);
                competencyHolder.commissionText.setText(parts[4]);
                break;
            }

            case 5: {
                LocationHolder locationHolder = (LocationHolder) holder;
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                // Location rows use field 1 for the name, 3 for the address and 2 for the
                // distance, which gets a " Km" suffix: "2.5" becomes "2.5 Km".
                locationHolder.nameText.setText(parts[1]);
                locationHolder.addressText.setText(parts[3]);

                StringBuilder sb = new StringBuilder();
                sb.append(parts[2]);
                sb.append(" Km");
                locationHolder.distanceText.setText(sb.toString());

                // Only the row at position 0 gets the tinted name colour; other rows take the
                // address's colour back. The string has eight hex digits, so parseColor reads it
                // as AARRGGBB.
                if (position == 0) {
                    color = Color.parseColor("#D21A0352");
                    locationHolder.nameText.setTextColor(color);
                } else {
                    // getTextColors hands over the whole ColorStateList rather than one colour, so
                    // the name matches the address in every view state.
                    locationHolder.nameText.setTextColor(locationHolder.addressText.getTextColors());
                }
                break;
            }

            case 6: {
                TransactionHolder transactionHolder = (TransactionHolder) holder;
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                // Transaction rows show field 1 as receipt, 4 date, 5 payment, 6 member id, 7 name
                // and 8 rating; the order number is position + 1, so the first row reads "1. ".
                transactionHolder.dateText.setText(parts[4]);
                transactionHolder.memberIdText.setText(parts[6]);
                transactionHolder.nameText.setText(parts[7]);
                transactionHolder.orderText.setText(String.valueOf(position + 1) + ". ");
                transactionHolder.receiptText.setText(parts[1]);
                transactionHolder.paymentText.setText(parts[5]);
                transactionHolder.ratingText.setText(parts[8]);

                // The rating text is shown as given but must also parse as a float, e.g. "4.5"; a
                // non-numeric field throws NumberFormatException during binding.
                float rating = Float.parseFloat(parts[8]);
                transactionHolder.ratingBar.setRating(rating);

                // A fresh listener is set on every bind, so a recycled row's button carries this
                // row's position, not the one it was first bound with.
                HistoryClickListener click = new HistoryClickListener(this, position, 2);
                transactionHolder.receiptButton.setOnClickListener(click);
                break;
            }

            case 7: {
                CommissionHolder commissionHolder = (CommissionHolder) holder;
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                commissionHolder.dateText.setText(parts[0]);
                commissionHolder.revenueText.setText(parts[1]);
                commissionHolder.commissionText.setText(parts[2]);
                // Field 3 is not shown; field 4 fills the non-member text.
                commissionHolder.nonMemberText.setText(parts[4]);

                // Commas and dots are stripped before parsing: "1.250.000" becomes 1250000 and
                // shows the arrow, "0" or "-5" hides it. A decimal part merges into the number,
                // which only the sign test sees; text such as "-" or a value past
                // Integer.MAX_VALUE throws NumberFormatException.
                int commission = Integer.parseInt(parts[2].replace(",", "").replace(".", ""));
                if (commission > 0) {
                    commissionHolder.arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    // Setting visibility in both branches undoes a visible arrow left on a
                    // recycled holder.
                    commissionHolder.arrowIcon.setVisibility(View.INVISIBLE);
                }
                break;
            }

            case 8: {
                TreatmentHolder treatmentHolder = (TreatmentHolder) holder;
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                // Treatment rows number from 1 and show fields 0 to 3 as given.
                treatmentHolder.orderText.setText(String.valueOf(position + 1) + ".");
                treatmentHolder.receiptText.setText(parts[0]);
                treatmentHolder.treatmentText.setText(parts[1]);
                treatmentHolder.priceText.setText(parts[2]);
                treatmentHolder.commissionText.setText(parts[3]);
                break;
            }

            case 9: {
                ResultSimpleHolder resultHolder = (ResultSimpleHolder) holder;
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                // Simple rows show only the 1-based number and field 1.
                resultHolder.titleLeft.setText(position + 1 + ".");
                resultHolder.titleRight.setText(parts[1]);
                break;
            }

            default: {
                ResultImageHolder imageHolder = (ResultImageHolder) holder;
                String[] parts = ((ListItem) this.items.get(position)).payload.split("\\|");

                // Image rows show fields 2 and 4 and use field 5 as the file name appended to a
                // fixed image URL, so the payload needs at least six fields.
                imageHolder.titleLeft.setText(parts[2]);
                imageHolder.titleRight.setText(parts[4]);

                // Picasso.get() returns the shared instance; fit() waits for the ImageView's size
                // and scales to it, NO_STORE keeps the result out of the memory cache, and noFade
                // skips the fade-in. into() loads asynchronously and replaces any earlier request
                // for the same ImageView, so a recycled holder does not end up with the previous
                // row's image.
                RequestCreator request = Picasso.get().load("https://app.example/images/karyawan/" + parts[5]);
                request.fit();
                request.memoryPolicy(MemoryPolicy.NO_STORE);
                request.noFade();
                request.into(imageHolder.imageView);
                break;
            }
        }
    }

    /**
     * Inflates the layout for viewType and looks up every child view once, so onBindViewHolder() only sets
     * values. Each branch must return the holder type that onBindViewHolder() casts to for the same viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type argument is not read; every holder comes from this.viewType, so all rows of one
        // adapter share a layout and any holder can be recycled to any position.
        switch (this.viewType) {
            case 0: {
                View view = AdapterUtils.inflate(parent, R.layout.rv_bantuan, parent, false);
                HelpHolder holder = new HelpHolder(view);
                // findViewById infers its return type from the field it is assigned to, so a
                // layout view of an incompatible class fails here with ClassCastException while
                // the holder is built.
                holder.numberText = view.findViewById(R.id.noBantuan);
                holder.receiptText = view.findViewById(R.id.strukBantuan);
                holder.guestText = view.findViewById(R.id.TamuBantuan);
                holder.dateText = view.findViewById(R.id.tanggalBantuan);
                return holder;
            }

            case 1: {
                View view = AdapterUtils.inflate(parent, R.layout.rv_denda, parent, false);
                FineHolder holder = new FineHolder(view);
                holder.numberText = view.findViewById(R.id.noDenda);
                holder.lateText = view.findViewById(R.id.terlambatDenda);
                holder.amountText = view.findViewById(R.id.jumlahDenda);
                holder.dateText = view.findViewById(R.id.tanggalDenda);
                return holder;
            }

            case 2: {
                View view = AdapterUtils.inflate(parent, R.layout.rv_jadwal_shift, parent, false);
                // Schedule rows need twelve lookups; the two fine layouts are looked up apart from
                // their texts because binding toggles the layouts' visibility and writes the
                // texts.
                ShiftScheduleHolder holder = new ShiftScheduleHolder(view);

                holder.dateText = view.findViewById(R.id.tanggal_JadwalShift);
                holder.inTimeText = view.findViewById(R.id.JSMasuk);
                holder.inSettingText = view.findViewById(R.id.TSMasuk);
                holder.inDiffText = view.findViewById(R.id.SelisihMasuk);
                holder.outTimeText = view.findViewById(R.id.JSKeluar);
                holder.outSettingText = view.findViewById(R.id.TSKeluar);
                holder.outDiffText = view.findViewById(R.id.SelisihKeluar);
                holder.scheduleIcon = view.findViewById(R.id.imageJadwal);
                holder.inFineLayout = view.findViewById(R.id.dendaMasuk_LL);
                holder.outFineLayout = view.findViewById(R.id.dendaOut_LL);
                holder.inFineText = view.findViewById(R.id.DendaMasuk);
                holder.outFineText = view.findViewById(R.id.DendaKeluar);
                return holder;
            }

            case 3: {
                View view = AdapterUtils.inflate(parent, R.layout.rv_input_jadwal_shift, parent, false);
                // The icon is set during binding from the status code, the four texts from the
                // comma parts of field 0.
                ShiftInputHolder holder = new ShiftInputHolder(view);
                holder.dayText = view.findViewById(R.id.hari_InputJadwalShift);
                holder.dateText = view.findViewById(R.id.tgl_InputJadwalShift);
                holder.morningText = view.findViewById(R.id.Pagi_InputJS);
                holder.nightText = view.findViewById(R.id.Malam_InputJSt);
                holder.iconView = view.findViewById(R.id.icon_InputJadwalShift);
                return holder;
            }

            case 4: {
                View view = AdapterUtils.inflate(parent, R.layout.rv_kompetensi, parent, false);
                CompetencyHolder holder = new CompetencyHolder(view);
                holder.titleText = view.findViewById(R.id.JudulKompetensi);
                holder.subtitleText = view.findViewById(R.id.JudulKecil);
                holder.priceText = view.findViewById(R.id.hargaKompetensi);
                holder.commissionText = view.findViewById(R.id.persentaseKomisi);
                return holder;
            }

            case 5: {
                View view = AdapterUtils.inflate(parent, R.layout.rv_lokasi_terdekat, parent, false);
                // The address view's colours are also read during binding to reset the name
                // colour.
                LocationHolder holder = new LocationHolder(view);
                holder.nameText = view.findViewById(R.id.txtLokasiTerdekat);
                holder.addressText = view.findViewById(R.id.txtAlamatTerdekat);
                holder.distanceText = view.findViewById(R.id.txtJarakLocation);
                return holder;
            }

            case 6: {
                View view = AdapterUtils.inflate(parent, R.layout.rv_transaksi_member, parent, false);
                TransactionHolder holder = new TransactionHolder(view);
                holder.dateText = view.findViewById(R.id.TanggalMemberView);
                holder.memberIdText = view.findViewById(R.id.NoIndukMemberView);
                holder.nameText = view.findViewById(R.id.NamaMemberView);
                holder.orderText = view.findViewById(R.id.NoUrutMemberView);
                holder.receiptText = view.findViewById(R.id.NomerStruk_MemberView);
                holder.paymentText = view.findViewById(R.id.BayarMemberView);
                holder.ratingText = view.findViewById(R.id.txt_ratingMemberView);
                // The receipt control is held as a TextView and gets its click listener during
                // binding.
                holder.receiptButton = view.findViewById(R.id.ViewStruk_MemberView);
                holder.ratingBar = view.findViewById(R.id.Rating_MemberView);
                return holder;
            }

            case 7: {
                View view = AdapterUtils.inflate(parent, R.layout.rv_omset_komisi, parent, false);
                CommissionHolder holder = new CommissionHolder(view);
                holder.dateText = view.findViewById(R.id.tglDetail);
                holder.revenueText = view.findViewById(R.id.omsetDet);
                holder.commissionText = view.findViewById(R.id.komisiDet);
                holder.nonMemberText = view.findViewById(R.id.komNonMem);
                // Binding only toggles the arrow's visibility; its image comes from the layout.
                holder.arrowIcon = view.findViewById(R.id.panahTanda);
                return holder;
            }

            case 8: {
                View view = AdapterUtils.inflate(parent, R.layout.rv_omset_perawatan, parent, false);
                TreatmentHolder holder = new TreatmentHolder(view);
                holder.orderText = view.findViewById(R.id.nourut_omsetPerawatan);
                holder.receiptText = view.findViewById(R.id.nostruk_omsetPerawatan);
                holder.treatmentText = view.findViewById(R.id.perawatan_OmsetPerawatan);
                holder.priceText = view.findViewById(R.id.harga_OmsetPerawatan);
                holder.commissionText = view.findViewById(R.id.komisi_OmsetPerawatan);
                return holder;
            }

            case 9: {
                // Simple rows use two text views named titleLeft and titleRight; the image row
                // reuses those names with different layout ids.
                View view = AdapterUtils.inflate(parent, R.layout.rv_sop_view, parent, false);
                ResultSimpleHolder holder = new ResultSimpleHolder(view);
                holder.titleLeft = view.findViewById(R.id.noSOPV);
                holder.titleRight = view.findViewById(R.id.KatSOPV);
                return holder;
            }

            // Reached for viewType 10 and any value outside 0 to 9; the image view found here is
            // the Picasso target during binding.
            default: {
                View view = AdapterUtils.inflate(parent, R.layout.rv_stylist_rating_pelayanan, parent, false);
                ResultImageHolder holder = new ResultImageHolder(view);
                holder.titleLeft = view.findViewById(R.id.NamaStylist_RatingPelayanan);
                holder.titleRight = view.findViewById(R.id.JabatanStylist_RatingPelayanan);
                holder.imageView = view.findViewById(R.id.imgStylist_RatingPelayanan);
                return holder;
            }
        }
    }
}
