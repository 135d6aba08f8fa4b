/*
 * Connects PieChartFragment's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view and assigns it into the fragment, then attaches a
 * listener to each of the six range rows that forwards clicks to onViewClicked. unbind reverses
 * this by clearing the fragment's fields and the row listeners, and it may run only once per
 * binding.
 */
package com.nordano.roomtemperaturecloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.nordano.roomtemperaturecloud.R;

public class PieChartFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a second unbind call can be detected.
   */
  private PieChartFragment target;

  /**
   * Row views are kept so that unbind can detach the listeners attached in the constructor.
   */
  private View viewTemperatureRl1;
  private View viewTemperatureRl2;
  private View viewTemperatureRl3;
  private View viewTemperatureRl4;
  private View viewTemperatureRl5;
  private View viewTemperatureRl6;

  @UiThread
  public PieChartFragment_ViewBinding(final PieChartFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field name in its message, if the id is missing or the
    // view has the wrong type.
    target.mScaleTv1 = Utils.findRequiredViewAsType(source, R.id.scale_tv1, "field 'mScaleTv1'", TextView.class);
    target.mNumberTv1 = Utils.findRequiredViewAsType(source, R.id.number_tv1, "field 'mNumberTv1'", TextView.class);
    target.mScaleTv2 = Utils.findRequiredViewAsType(source, R.id.scale_tv2, "field 'mScaleTv2'", TextView.class);
    target.mNumberTv2 = Utils.findRequiredViewAsType(source, R.id.number_tv2, "field 'mNumberTv2'", TextView.class);
    target.mScaleTv3 = Utils.findRequiredViewAsType(source, R.id.scale_tv3, "field 'mScaleTv3'", TextView.class);
    target.mNumberTv3 = Utils.findRequiredViewAsType(source, R.id.number_tv3, "field 'mNumberTv3'", TextView.class);
    target.mScaleTv4 = Utils.findRequiredViewAsType(source, R.id.scale_tv4, "field 'mScaleTv4'", TextView.class);
    target.mNumberTv4 = Utils.findRequiredViewAsType(source, R.id.number_tv4, "field 'mNumberTv4'", TextView.class);
    target.mScaleTv5 = Utils.findRequiredViewAsType(source, R.id.scale_tv5, "field 'mScaleTv5'", TextView.class);
    target.mNumberTv5 = Utils.findRequiredViewAsType(source, R.id.number_tv5, "field 'mNumberTv5'", TextView.class);
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.pie_chart_pc, "field 'chart'", PieChart.class);
    target.mScaleTv6 = Utils.findRequiredViewAsType(source, R.id.scale_tv6, "field 'mScaleTv6'", TextView.class);
    target.mNumberTv6 = Utils.findRequiredViewAsType(source, R.id.number_tv6, "field 'mNumberTv6'", TextView.class);
    // The quoted text names the handler method in the error raised when this row id is absent.
    view = Utils.findRequiredView(source, R.id.temperature_rl1, "method 'onViewClicked'");
    viewTemperatureRl1 = view;
    // DebouncingOnClickListener collapses clicks that arrive together into one, so a quick double
    // tap on a row is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every row forwards the clicked view itself, and onViewClicked picks the range from its
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_rl2, "method 'onViewClicked'");
    viewTemperatureRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_rl3, "method 'onViewClicked'");
    viewTemperatureRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_rl4, "method 'onViewClicked'");
    viewTemperatureRl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_rl5, "method 'onViewClicked'");
    viewTemperatureRl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_rl6, "method 'onViewClicked'");
    viewTemperatureRl6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PieChartFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once its view is gone.
    target.mScaleTv1 = null;
    target.mNumberTv1 = null;
    target.mScaleTv2 = null;
    target.mNumberTv2 = null;
    target.mScaleTv3 = null;
    target.mNumberTv3 = null;
    target.mScaleTv4 = null;
    target.mNumberTv4 = null;
    target.mScaleTv5 = null;
    target.mNumberTv5 = null;
    target.number_tv = null;
    target.chart = null;
    target.mScaleTv6 = null;
    target.mNumberTv6 = null;

    // Removing the listeners breaks the link from each row view back to the fragment through the
    // anonymous listener.
    viewTemperatureRl1.setOnClickListener(null);
    viewTemperatureRl1 = null;
    viewTemperatureRl2.setOnClickListener(null);
    viewTemperatureRl2 = null;
    viewTemperatureRl3.setOnClickListener(null);
    viewTemperatureRl3 = null;
    viewTemperatureRl4.setOnClickListener(null);
    viewTemperatureRl4 = null;
    viewTemperatureRl5.setOnClickListener(null);
    viewTemperatureRl5 = null;
    viewTemperatureRl6.setOnClickListener(null);
    viewTemperatureRl6 = null;
  }
}
